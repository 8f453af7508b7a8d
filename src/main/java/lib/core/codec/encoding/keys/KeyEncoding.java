/*
 * A marker interface with no methods. Asn1Encoder may hold one of these.
 */
package lib.core.codec.encoding.keys;

public interface KeyEncoding {
}
