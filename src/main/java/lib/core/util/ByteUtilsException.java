/*
 * A checked exception carrying only a message. ByteUtils.slice throws it when a requested range
 * falls outside the buffer.
 */
package lib.core.util;

public class ByteUtilsException extends Exception {
	public ByteUtilsException(String message) {
		super(message);
	}
}
