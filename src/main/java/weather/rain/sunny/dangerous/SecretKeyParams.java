/*
 * Key parameters with no state. The class is Cloneable through KeyParameters, so clone never
 * reaches its null branch.
 */
package weather.rain.sunny.dangerous;

import lib.core.codec.params.KeyParameters;

public class SecretKeyParams implements KeyParameters {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
