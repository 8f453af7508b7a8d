/*
 * Digest parameters with no state. clone makes a field-by-field copy, and the class is Cloneable
 * through DigestParameters, so the null branch is never taken.
 */
package weather.rain.sunny.dangerous;

import lib.core.codec.params.DigestParameters;

public class DigestParams implements DigestParameters {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
