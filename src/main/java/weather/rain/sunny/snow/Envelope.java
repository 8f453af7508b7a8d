/*
 * Holds a message made of an optional payload, an optional header, a label and a block of trailing
 * raw bytes, and moves it between objects and byte arrays. encodeAt reads from a buffer in a fixed
 * order: the payload takes its bytes, then the header, then the next length bytes are kept in
 * data. writeDataAt writes in that same order, so its output lines up with what encodeAt read.
 * computeSize adds up the same three parts to size the buffer in toBytes. clone gives header and
 * payload their own copies so that EnvelopeFactory can reuse a prototype.
 */
package weather.rain.sunny.snow;

import lib.core.codec.header.Header;
import lib.core.field.spec.PayloadSpec;
import lib.core.message.descriptor.MessageDescriptor;

import java.io.Serializable;

public class Envelope implements lib.core.message.spec.EnvelopeSpec, Serializable {
	/* ---------- fields ---------- */

	static final transient private String[] encodedStrings;

	private Header header;
	private PayloadSpec payload;
	private String label;
	/**
	 * Number of trailing raw bytes that encodeAt captures after the payload and header. It starts
	 * at 0 and only setLength changes it, so it must be set before encodeAt for any bytes to be
	 * kept.
	 */
	private int length = 0;
	/**
	 * Trailing bytes captured by encodeAt and written back by writeDataAt. It starts empty, so
	 * writeDataAt adds nothing until an encode has run.
	 */
	private byte[] data = new byte[0];


	/* ---------- constructors ---------- */

	/**
		The default constructor. Creates an instance with label, 
		header and payload all initialized to <code>null</code>.
	**/
	public Envelope() {
		setHeader(null);
		setPayload(null);
		setLabel(null);
	}

	public Envelope(Header header, PayloadSpec payload, String label) {
		setHeader(header);
		setPayload(payload);
		setLabel(label);
	}

	
	/* ---------- accessor methods (leaf fields) ---------- */

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public PayloadSpec getPayload() {
		return payload;
	}

	public void setPayload(PayloadSpec payload) {
		this.payload = payload;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLength(int length) {
		this.length = length;
	}


	/* ---------- Implementation of lib.core.message.spec.EnvelopeSpec ---------- */

	public int computeSize() {
		// A missing part counts as zero. For example, a payload of length 10, no header and length
		// 4 give 14.
		int s = 0;
		if (getPayload() != null)
			s += getPayload().getLength();
		if (getHeader() != null) {
			try {
				// A ClassCastException from the header is caught, so the header's length is left
				// out of the total instead of ending the call.
				s += getHeader().getLength();
			} catch (ClassCastException e) {
			}
		}
		s += length;
		return s;
	}


	public MessageDescriptor createDescriptor()
		throws lib.core.codec.CodecException
	{
		// A null header or payload is passed as null rather than being described.
		return new lib.core.message.descriptor.EnvelopeDescriptor(
			getHeader() != null ? getHeader().createDescriptor() : null, 
			getPayload() != null ? getPayload().createDescriptor() : null, 
			getLabel());
	}


	public int encodeAt(byte[] buffer, int offset)
		throws lib.core.stream.StreamCodecException
	{
		int bytesWritten = 0;

		if (getPayload() != null) {
			// Each part reads at offset plus what earlier parts consumed. The payload must come
			// before the header to match the order used by writeDataAt.
			bytesWritten += getPayload().encodeAt(buffer, offset+bytesWritten);
		}
		if (getHeader() != null) {
			try {
				bytesWritten += getHeader().encodeAt(buffer, offset+bytesWritten);
			} catch (ClassCastException e) {
			}
		}
		
		try {
			// The trailing block starts right after the payload and header. For example, offset 0,
			// a payload of 6 and a header of 2 with length 4 keep bytes 8 through 11. A slice that
			// goes out of range is rethrown as StreamCodecException.
			data = lib.core.util.ByteUtils.slice(buffer, offset+bytesWritten, length);
		} catch (lib.core.util.ByteUtilsException bue) {
			throw new lib.core.stream.StreamCodecException(
				encodedStrings[2] +
				bue.toString());
		}
		// length is added to the count after slice returns without error. The caller can use the
		// total to move past this envelope in the buffer.
		bytesWritten += length;

		return bytesWritten;
	}


	public int encode(byte[] buffer)
		throws lib.core.stream.StreamCodecException
	{
		return encodeAt(buffer, 0);
	}


	public int writeDataAt(byte[] buffer, int offset)
		throws lib.core.stream.StreamCodecException
	{
		int bytesWritten = 0;

		if (getPayload() != null) {
			bytesWritten += getPayload().writeDataAt(buffer, offset+bytesWritten);
		}
		if (getHeader() != null) {
			try {
				bytesWritten += getHeader().writeDataAt(buffer, offset+bytesWritten);
			} catch (ClassCastException e) {
			}
		}
		
		try {
			// Copies whatever the last encodeAt captured. Any copy failure, such as a buffer that
			// is too small, is rethrown as StreamCodecException.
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
		throws lib.core.stream.StreamCodecException
	{
		return writeDataAt(buffer, 0);
	}


	public byte[] toBytes()
		throws lib.core.stream.StreamCodecException
	{
		// computeSize adds the length field, but writeDataAt writes data.length bytes. The bytes
		// written can therefore be fewer than size.
		int size = computeSize();
		if (size == 0)
			return new byte[0];

		byte[] buffer = new byte[size];
		int bytesWritten = writeDataAt(buffer, 0);

		byte[] retval = buffer;
		// When fewer bytes were written than allocated, only the written prefix is returned.
		if (bytesWritten < buffer.length) {
			// resize the array
			retval = new byte[bytesWritten];
			System.arraycopy(buffer, 0, retval, 0, bytesWritten);
		}
		return retval;
	}


	/* ---------- Implementation of java.lang.Cloneable ---------- */

	/**
		Clones the instance, also cloning its label, header and payload.
	**/
	public Object clone() {
		try {
			// super.clone copies the fields shallowly, so length and the data array carry over as
			// they are. Only the label, header and payload are replaced with copies below.
			Envelope copy = (Envelope) super.clone();
			if (getLabel() != null) {
				copy.setLabel(new String(getLabel()));
			}
			if (getHeader() != null) {
				copy.setHeader((Header) getHeader().clone());
			}
			if (getPayload() != null) {
				copy.setPayload((PayloadSpec) getPayload().clone());
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			lib.core.logging.LogManager.getInstance().getFactory().getLogger(getClass().getName()).error(encodedStrings[0]);
			// The error is logged and null is returned, so callers of clone, including
			// EnvelopeFactory.create, may receive null.
			return null;
		}
	}


	/* ---------- encoded messages ---------- */

	static {
		encodedStrings = new String[] {
			decode(""),
			decode(""),
			decode("")
		};
	}

	// XOR-decodes an obfuscated message string
	private static String decode(String s) {
		// Each character is XORed with one of five keys chosen by its position mod 5. Because XOR
		// undoes itself, running the routine twice gives back the input. The result is interned.
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 109;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 41;
					break;
				default:
					key = 56;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
}
