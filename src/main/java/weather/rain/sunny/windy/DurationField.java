/*
 * Holds a duration in milliseconds and a raw byte block of set length, and copies that block
 * between buffers. encodeAt copies length bytes from the buffer into data without parsing the
 * duration. writeDataAt and toBytes write data back out. setLength must be called before encodeAt
 * for any bytes to be captured. equals compares only the duration.
 */
package weather.rain.sunny.windy;

import lib.core.field.spec.DurationSpec;

public class DurationField implements DurationSpec {

	private static final long DEFAULT_DURATION = 4000l; //ms
	private long duration;
	private int length = 0;
	private byte[] data = new byte[0];

	static final transient private String[] encodedStrings;

	/* ---------- constructors ---------- */

	public DurationField() {
		this(DEFAULT_DURATION);
	}

	public DurationField(long duration) {
		setDuration(duration);
	}


	/* ---------- accessor methods ---------- */

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		// Negative values fall back to 4000 ms, so the stored duration is never below zero. For
		// example, -1 stores 4000 and 0 stores 0.
		if (duration >= 0l) {
			this.duration = duration;
		} else {
			this.duration = DEFAULT_DURATION;
		}
	}

	public boolean equals(Object o) {
		// Any object that is not a DurationField fails the cast and gives false. length and data
		// play no part in the comparison.
		try {
			if (o == null)
				return false;
			DurationField f = (DurationField) o;
			return (getDuration() == f.getDuration());
		} catch (ClassCastException cce) {
			return false;
		}
	}

	public lib.core.field.descriptor.FieldDescriptor createDescriptor() {
		return new lib.core.field.descriptor.DurationDescriptor(duration);
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}


	/* ---------- Implementation of DurationSpec ---------- */

	public int encodeAt(byte[] buffer, int offset)
			throws lib.core.stream.StreamCodecException {
		int bytesWritten = 0;
		
		try {
			// Copies length bytes starting at offset into data. A slice that goes out of range is
			// rethrown as StreamCodecException.
			data = lib.core.util.ByteUtils.slice(buffer, offset+bytesWritten, length);
		} catch (lib.core.util.ByteUtilsException bue) {
			throw new lib.core.stream.StreamCodecException(
				encodedStrings[1] +
				bue.toString());
		}
		bytesWritten += length;

		return bytesWritten;
	}
	public int encode(byte[] buffer)
			throws lib.core.stream.StreamCodecException {
		return encodeAt(buffer, 0);
	}

	public int writeDataAt(byte[] buffer, int offset)
			throws lib.core.stream.StreamCodecException {
		int bytesWritten = 0;
		
		try {
			// Writes all of data, which stays empty until encodeAt has run.
			System.arraycopy(data, 0, buffer, offset+bytesWritten, data.length);
			bytesWritten += data.length;			
		} catch (Exception e) {
			throw new lib.core.stream.StreamCodecException(
				encodedStrings[0] +
				e.toString());
		}

		return bytesWritten;
	}

	public int writeData(byte[] buffer)
			throws lib.core.stream.StreamCodecException {
		return writeDataAt(buffer, 0);
	}

	public byte[] toBytes()
			throws lib.core.stream.StreamCodecException {
		// The buffer is sized from length, but writeDataAt writes data.length bytes, so a shorter
		// result is trimmed below.
		int size = getLength();

		if (size == 0)
			return new byte[0];

		byte[] buffer = new byte[size];
		int bytesWritten = writeDataAt(buffer, 0);

		byte[] retval = buffer;
		if (bytesWritten < buffer.length) {
			// resize the array
			retval = new byte[bytesWritten];
			System.arraycopy(buffer, 0, retval, 0, bytesWritten);
		}
		return retval;
	}

	/* ---------- Implementation of java.lang.Cloneable ---------- */

	/**
		Clones a copy for simple values.
	*/
	public Object clone() {
		try {
			// The copy is shallow, so the clone shares this instance's data array.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/* ---------- encoded messages ---------- */

	static {
		encodedStrings = new String[] {
			decode(""),
			decode("")
		};
	}

	// XOR-decodes an obfuscated message string
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		// Each character is XORed with a key chosen by its position mod 5, then the result is
		// interned.
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 88;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
}
