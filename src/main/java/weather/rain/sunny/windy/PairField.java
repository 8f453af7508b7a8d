/*
 * Holds a width and height pair, with defaults of 4 and 0, and a raw byte block of set length.
 * encodeAt copies length bytes from the buffer into data without reading width or height.
 * writeDataAt and toBytes write data back out. setLength must be called before encodeAt for any
 * bytes to be captured. equals compares only width and height.
 */
package weather.rain.sunny.windy;

public class PairField implements lib.core.field.spec.PairSpec {
	public static final int KIND_ZERO = 0;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;

	private static final int DEFAULT_WIDTH = 4;
	private static final int DEFAULT_HEIGHT = 0;

	/**
	 * No range check is made, so any int, including a negative one, is stored as given.
	 */
	private int width, height;
	private int length = 0;
	private byte[] data = new byte[0];

	static final transient private String[] encodedStrings;

	/* ---------- constructors ---------- */

	public PairField() {
		// Chains to PairField(4, 0).
		this(DEFAULT_WIDTH);
	}

	public PairField(int width) {
		this(width, DEFAULT_HEIGHT);
	}

	public PairField(int width, int height) {
		setWidth(width);
		setHeight(height);
	}


	/* ---------- accessor methods ---------- */

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean equals(Object o) {
		try {
			if (o == null)
				return false;
			PairField f = (PairField) o;
			// Both values must match, and length and data are ignored. Any object that is not a
			// PairField fails the cast and gives false.
			return (getWidth() == f.getWidth() &&
				getHeight() == f.getHeight());
		} catch (ClassCastException cce) {
			return false;
		}
	}

	public lib.core.field.descriptor.FieldDescriptor createDescriptor() {
		return new lib.core.field.descriptor.PairDescriptor(width, height);
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return this.length;
	}


	/* ---------- Implementation of lib.core.field.spec.PairSpec ---------- */

	public int encodeAt(byte[] buffer, int offset)
			throws lib.core.stream.StreamCodecException {
		int bytesWritten = 0;
		
		try {
			// Copies this.length bytes starting at offset into data. A slice that goes out of
			// range is rethrown as StreamCodecException.
			data = lib.core.util.ByteUtils.slice(buffer, offset+bytesWritten, this.length);
		} catch (lib.core.util.ByteUtilsException bue) {
			throw new lib.core.stream.StreamCodecException(
				encodedStrings[0] +
				bue.toString());
		}
		bytesWritten += this.length;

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
			// Writes all of data, which stays empty until encodeAt has run. Any copy failure, such
			// as a buffer that is too small, is rethrown as StreamCodecException.
			System.arraycopy(data, 0, buffer, offset+bytesWritten, data.length);
			bytesWritten += data.length;			
		} catch (Exception e) {
			throw new lib.core.stream.StreamCodecException(
				encodedStrings[1] +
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
		// The buffer is sized from length, but writeDataAt writes data.length bytes. When fewer
		// bytes are written, the result is trimmed to them.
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
		// Each character is XORed with a key chosen by its position mod 5. Running the routine
		// twice gives back the input, and the result is interned.
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 36;
					break;
				default:
					key = 15;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
}
