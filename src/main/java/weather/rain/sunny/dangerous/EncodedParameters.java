/*
 * Holds an optional EncodableParams and a raw payload, serialized as one byte sequence: the
 * params' encoding first, then the payload. parse reads that layout from a buffer and writeTo
 * writes it back, each returning the number of bytes handled. setDataLength must be called before
 * parse, because dataLength decides how many payload bytes are sliced. createEncoder builds an
 * Asn1Encoder from the params' encoding. clone gives a copy its own clone of the params.
 */
package weather.rain.sunny.dangerous;

import lib.core.stream.StreamCodecException;
import lib.core.util.ByteUtils;
import lib.core.util.ByteUtilsException;
import lib.core.codec.CodecException;
import lib.core.codec.encoding.EncodingException;
import lib.core.codec.encoding.params.EncodableParams;
import lib.core.codec.encoding.keys.KeyEncoding;
import lib.core.codec.encoders.Asn1Encoder;
import lib.core.codec.encoders.Encoder;
import lib.core.codec.params.BlockParameters;
import lib.core.logging.LogManager;

public class EncodedParameters implements BlockParameters {
    /**
     * Null means there is no params section; every method then skips that section.
     */
    private EncodableParams encodedParams;

    /**
     * Payload size used by parse and totalLength. writeTo uses encodedBytes.length instead, so the
     * two can disagree until parse fills encodedBytes.
     */
    private int dataLength;

    private byte[] encodedBytes;

    private static String[] strings;

    static {
        String[] decoded = new String[5];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        strings = decoded;
    }

    // Reverses the XOR obfuscation of a string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public EncodedParameters() {
        this(null);
    }

    public EncodedParameters(EncodableParams params) {
        this.encodedParams = null;
        this.dataLength = 0;
        // Starting from an empty array lets writeTo and toBytes run before any parse.
        this.encodedBytes = new byte[0];
        setEncodedParams(params);
    }

    public void setEncodedParams(EncodableParams params) {
        encodedParams = params;
    }

    public EncodableParams getEncodedParams() {
        return encodedParams;
    }

    /**
     * Without params this returns a default Asn1Encoder. With params, their encoding must be a
     * KeyEncoding; a failed cast or an EncodingException from getEncoding is rethrown as
     * CodecException.
     */
    public Encoder createEncoder() throws CodecException {
        Asn1Encoder encoder = null;

        if (getEncodedParams() == null) {
            encoder = new Asn1Encoder();
        } else {
            try {
                encoder = new Asn1Encoder((KeyEncoding)getEncodedParams().getEncoding());
            } catch (EncodingException ee) {
                throw new CodecException(strings[2], ee);
            } catch (ClassCastException ce) {
                throw new CodecException(strings[1], ce);
            }
        }

        return encoder;
    }

    public void setDataLength(int dataLen) {
        dataLength = dataLen;
    }

    /**
     * Adds the params length to the payload length; for example, dataLength 16 with params of
     * length 4 gives 20.
     */
    public int totalLength() {
        int total = dataLength;

        if (getEncodedParams() != null) {
            total += getEncodedParams().length();
        }

        return total;
    }

    /**
     * Compares only the params, not dataLength or the payload. An argument of another type fails
     * the cast and returns false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        try {
            EncodedParameters other = (EncodedParameters)o;

            return (getEncodedParams() == null && other.getEncodedParams() == null) ||
                   (getEncodedParams() != null && getEncodedParams().equals(other.getEncodedParams()));
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Decodes the params at off, then slices dataLength bytes right after them. For example,
     * params taking 4 bytes at off 10 put the payload at 14, and the call returns 4 + dataLength.
     * Slicing failures become StreamCodecException.
     */
    public int parse(byte[] data, int off) throws StreamCodecException {
        int counter = 0;

        if (getEncodedParams() != null) {
            counter += getEncodedParams().decode(data, off + counter);
        }

        try {
            encodedBytes = ByteUtils.slice(data, off + counter, dataLength);

            counter += dataLength;
        } catch (ByteUtilsException e) {
            throw new StreamCodecException(strings[4] + e.toString());
        }

        return counter;
    }

    public int parse(byte[] data) throws StreamCodecException {
        return parse(data, 0);
    }

    /**
     * Any exception from the copy, such as a buffer too small, is rethrown as
     * StreamCodecException.
     */
    public int writeTo(byte[] data, int off) throws StreamCodecException {
        int counter = 0;

        if (getEncodedParams() != null) {
            counter += getEncodedParams().encode(data, off + counter);
        }

        try {
            System.arraycopy(encodedBytes, 0, data, off + counter, encodedBytes.length);

            counter += encodedBytes.length;
        } catch (Exception e) {
            throw new StreamCodecException(strings[3] + e.toString());
        }

        return counter;
    }

    public int writeTo(byte[] data) throws StreamCodecException {
        return writeTo(data, 0);
    }

    /**
     * Sizes the buffer from totalLength, then trims it to what writeTo actually wrote. A zero
     * total returns an empty array without calling writeTo.
     */
    public byte[] toBytes() throws StreamCodecException {
        int totalLength = totalLength();

        if (totalLength == 0) {
            return new byte[0];
        }

        byte[] bytes = new byte[totalLength];
        int actualLength = writeTo(bytes, 0);

        if (actualLength < bytes.length) {
            byte[] shorterBytes = new byte[actualLength];

            System.arraycopy(bytes, 0, shorterBytes, 0, actualLength);
            bytes = shorterBytes;
        }

        return bytes;
    }

    /**
     * super.clone copies fields shallowly, so copies share the encodedBytes array, while a
     * non-null params object is replaced by its own clone. On CloneNotSupportedException this logs
     * and returns null.
     */
    public Object clone() {
        try {
            EncodedParameters newParams = (EncodedParameters)super.clone();

            if (getEncodedParams() != null) {
                newParams.setEncodedParams((EncodableParams)getEncodedParams().clone());
            }

            return newParams;
        } catch (CloneNotSupportedException e) {
            LogManager.getInstance().getFactory().getLogger(getClass().getName()).error(strings[0]);
            return null;
        }
    }
}
