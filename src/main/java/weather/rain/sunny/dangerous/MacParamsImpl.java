/*
 * MAC parameters with no state. The class is Cloneable through MacParameters, so clone never
 * reaches its null branch.
 */
package weather.rain.sunny.dangerous;

import lib.core.codec.params.MacParameters;

public class MacParamsImpl implements MacParameters {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
