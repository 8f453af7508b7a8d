/*
 * IV parameters with no state. The class is Cloneable through IvSpec, so clone never reaches its
 * null branch.
 */
package weather.rain.sunny.dangerous;

import lib.core.codec.params.IvSpec;

public class IvSpecImpl implements IvSpec {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
