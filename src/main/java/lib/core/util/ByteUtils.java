/*
 * A static helper that copies a range out of a byte array. A bad range is reported as a checked
 * ByteUtilsException instead of an index error.
 */
package lib.core.util;

public class ByteUtils {

	/**
		Returns a copy of <code>length</code> bytes of the buffer, from <code>offset</code> on.
	**/
	static public byte[] slice(byte[] buffer, int offset, int length)
		throws ByteUtilsException
	{
		// Every bound is checked before the copy. For example, offset 2 with length 3 on a 4-byte
		// buffer gives 5 > 4, so slice throws. A length of 0 returns an empty array.
		if (offset < 0 || length < 0 || offset + length > buffer.length) {
			throw new ByteUtilsException("cannot take " + length + " bytes at offset " + offset +
				" of a buffer of " + buffer.length + " bytes");
		}
		byte[] slice = new byte[length];
		System.arraycopy(buffer, offset, slice, 0, length);
		return slice;
	}
}
