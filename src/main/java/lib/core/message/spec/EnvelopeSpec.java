/*
 * The contract for a cloneable message that reads its parts from a buffer and writes them back,
 * with every count given in bytes. The At methods take an explicit offset. In EnvelopeTest,
 * computeSize equals the count that encode returns. createDescriptor may fail with CodecException.
 */
package lib.core.message.spec;

import lib.core.codec.CodecException;
import lib.core.message.descriptor.MessageDescriptor;
import lib.core.stream.StreamCodecException;

public interface EnvelopeSpec extends Cloneable {
	int computeSize();

	MessageDescriptor createDescriptor() throws CodecException;

	int encodeAt(byte[] buffer, int offset) throws StreamCodecException;

	int encode(byte[] buffer) throws StreamCodecException;

	int writeDataAt(byte[] buffer, int offset) throws StreamCodecException;

	int writeData(byte[] buffer) throws StreamCodecException;

	byte[] toBytes() throws StreamCodecException;
}
