/*
 * A checked exception carrying a message. It is thrown when a field or envelope has too few bytes
 * left in its buffer.
 */
package lib.core.stream;

public class StreamCodecException extends Exception {
    public StreamCodecException(String message) {
        super(message);
    }
}
