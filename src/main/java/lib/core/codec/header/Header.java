/*
 * The contract for a cloneable fixed-length field. It reads its bytes from a buffer at an offset,
 * writes its data back, and describes itself as a FieldDescriptor.
 */
package lib.core.codec.header;

import lib.core.field.descriptor.FieldDescriptor;
import lib.core.stream.StreamCodecException;

public interface Header extends Cloneable {
	int getLength();

	int encodeAt(byte[] buffer, int offset) throws StreamCodecException;

	int writeDataAt(byte[] buffer, int offset) throws StreamCodecException;

	FieldDescriptor createDescriptor();

	Object clone();
}
