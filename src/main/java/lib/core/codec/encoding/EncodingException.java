/*
 * A checked exception carrying only a message. EncodableParams.getEncoding may throw it.
 */
package lib.core.codec.encoding;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
