/*
 * Stream parameters with no state. The class is Cloneable through MacSpec, so clone never reaches
 * its null branch.
 */
package weather.rain.sunny.dangerous;

import lib.core.codec.params.MacSpec;

public class StreamParams implements MacSpec {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
