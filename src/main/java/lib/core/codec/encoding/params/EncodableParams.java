/*
 * The contract for parameters that read themselves from, and write themselves to, a byte array at
 * an offset. Each call returns the number of bytes used, and length gives that count in advance.
 * EncodedParameters adds this count to its total length.
 */
package lib.core.codec.encoding.params;

import lib.core.codec.encoding.EncodingException;
import lib.core.stream.StreamCodecException;

// Handed in by the library's caller; the key encoding it gives is expected to be a KeyEncoding.
public interface EncodableParams extends Cloneable {
    Object getEncoding() throws EncodingException;

    int length();

    int decode(byte[] data, int off) throws StreamCodecException;

    int encode(byte[] data, int off) throws StreamCodecException;

    Object clone();
}
