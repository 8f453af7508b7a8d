/*
 * An Encoder that holds an optional KeyEncoding. The no-argument constructor leaves the
 * KeyEncoding null.
 */
package lib.core.codec.encoders;

import lib.core.codec.encoding.keys.KeyEncoding;

public class Asn1Encoder implements Encoder {
    private KeyEncoding keyEncoding;

    public Asn1Encoder() {
        this(null);
    }

    public Asn1Encoder(KeyEncoding keyEncoding) {
        this.keyEncoding = keyEncoding;
    }
}
