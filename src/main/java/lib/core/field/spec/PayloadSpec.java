/*
 * A Header with shortcuts that need no offset. encode reads from the start of a buffer, as
 * FieldsTest shows, and toBytes returns the field's current bytes.
 */
package lib.core.field.spec;

import lib.core.codec.header.Header;
import lib.core.stream.StreamCodecException;

public interface PayloadSpec extends Header {
	int encode(byte[] buffer) throws StreamCodecException;

	int writeData(byte[] buffer) throws StreamCodecException;

	byte[] toBytes() throws StreamCodecException;
}
