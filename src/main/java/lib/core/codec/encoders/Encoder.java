/*
 * A marker interface with no methods. Asn1Encoder implements it.
 */
package lib.core.codec.encoders;

public interface Encoder {
}
