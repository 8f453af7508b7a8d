/*
 * Tests EncodedParameters with and without an EncodableParams ahead of its data. It covers reading
 * a set data length from an offset, writing it back, totalling the length, and accepting or
 * refusing an encoder based on the key encoding. TwoByteParams is a minimal EncodableParams that
 * always uses exactly two bytes.
 */
package weather.rain.sunny.dangerous;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import lib.core.codec.CodecException;
import lib.core.codec.encoders.Asn1Encoder;
import lib.core.codec.encoding.EncodingException;
import lib.core.codec.encoding.keys.KeyEncoding;
import lib.core.codec.encoding.params.EncodableParams;
import lib.core.stream.StreamCodecException;
import org.junit.Test;

public class EncodedParametersTest {
    // Two bytes of parameters, as a caller of the library would hand them in.
    static class TwoByteParams implements EncodableParams {
        /**
         * What getEncoding yields: null, a KeyEncoding or any other object is returned as is, and
         * an EncodingException is thrown instead.
         */
        private final Object encoding;
        private byte[] bytes = new byte[2];

        TwoByteParams(Object encoding) {
            this.encoding = encoding;
        }

        public Object getEncoding() throws EncodingException {
            if (encoding instanceof EncodingException) {
                throw (EncodingException) encoding;
            }
            return encoding;
        }

        public int length() {
            return 2;
        }

        public int decode(byte[] data, int off) {
            // Takes two bytes starting at off. copyOfRange pads with zeros when fewer bytes remain
            // and throws only when off is past the end of the array.
            bytes = Arrays.copyOfRange(data, off, off + 2);
            return 2;
        }

        public int encode(byte[] data, int off) {
            // Writes the bytes from the last decode, or two zero bytes if decode has never run.
            System.arraycopy(bytes, 0, data, off, 2);
            return 2;
        }

        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }

    @Test
    public void parsesFromAnOffsetAndWritesBack() throws Exception {
        EncodedParameters params = new EncodedParameters();
        params.setDataLength(3);

        // Reads indices 2 to 4, the values 5, 6 and 7. It returns 3, the number of bytes read, not
        // the end offset.
        assertEquals(3, params.parse(new byte[] {0, 0, 5, 6, 7, 0}, 2));
        assertEquals(3, params.totalLength());
        assertArrayEquals(new byte[] {5, 6, 7}, params.toBytes());

        byte[] out = new byte[5];
        // Writes the three bytes at offset 1, leaves the first and last bytes zero, and returns
        // the count written.
        assertEquals(3, params.writeTo(out, 1));
        assertArrayEquals(new byte[] {0, 5, 6, 7, 0}, out);

        // Offset 1 of a 3-byte array leaves only 2 bytes for a 3-byte data length, so parse must
        // throw.
        assertThrows(StreamCodecException.class, () -> params.parse(new byte[] {1, 2, 3}, 1));
    }

    @Test
    public void encodableParamsComeFirst() throws Exception {
        EncodedParameters params = new EncodedParameters(new TwoByteParams(null));
        params.setDataLength(2);
        byte[] data = {1, 2, 3, 4};

        // The total is 2 bytes for TwoByteParams plus 2 data bytes, so all 4 are read and written
        // back unchanged.
        assertEquals(4, params.parse(data));
        assertEquals(4, params.totalLength());
        assertArrayEquals(data, params.toBytes());
    }

    @Test
    public void createsAnEncoderOrFailsWithCodecException() throws Exception {
        // An Asn1Encoder is returned both with no EncodableParams at all and with a real
        // KeyEncoding.
        assertTrue(new EncodedParameters().createEncoder() instanceof Asn1Encoder);
        KeyEncoding keyEncoding = new KeyEncoding() { };
        assertTrue(new EncodedParameters(new TwoByteParams(keyEncoding)).createEncoder() instanceof Asn1Encoder);

        // Both failures surface as CodecException: an encoding that is not a KeyEncoding, and an
        // EncodingException thrown by getEncoding.
        assertThrows(CodecException.class,
                     () -> new EncodedParameters(new TwoByteParams("no key encoding")).createEncoder());
        assertThrows(CodecException.class,
                     () -> new EncodedParameters(new TwoByteParams(new EncodingException("unreadable"))).createEncoder());
    }
}
