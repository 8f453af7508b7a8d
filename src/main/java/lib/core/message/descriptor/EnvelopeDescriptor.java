/*
 * A read-only description of an envelope: the header's descriptor, the payload's descriptor and a
 * label, all set in the constructor. A part is null when the envelope had no header or payload, as
 * EnvelopeTest shows for an envelope made by the factory with no prototype set.
 */
package lib.core.message.descriptor;

import lib.core.field.descriptor.FieldDescriptor;

public class EnvelopeDescriptor implements MessageDescriptor {
	private FieldDescriptor header;
	private FieldDescriptor payload;
	private String label;

	public EnvelopeDescriptor(FieldDescriptor header, FieldDescriptor payload, String label) {
		this.header = header;
		this.payload = payload;
		this.label = label;
	}

	public FieldDescriptor getHeader() {
		return header;
	}

	public FieldDescriptor getPayload() {
		return payload;
	}

	public String getLabel() {
		return label;
	}
}
