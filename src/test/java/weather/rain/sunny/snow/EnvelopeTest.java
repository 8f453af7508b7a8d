/*
 * Tests how Envelope reads and writes a buffer and how EnvelopeFactory makes envelopes. The helper
 * builds an envelope whose 3-byte payload, 2-byte header and 2 bytes of its own data add up to 7,
 * exactly the size of the buffer. The factory test sets a prototype on the shared factory and
 * clears it in finally.
 */
package weather.rain.sunny.snow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import lib.core.field.descriptor.DurationDescriptor;
import lib.core.field.descriptor.PairDescriptor;
import lib.core.message.descriptor.EnvelopeDescriptor;
import lib.core.stream.StreamCodecException;
import org.junit.Test;
import weather.rain.sunny.windy.DurationField;
import weather.rain.sunny.windy.FieldFactory;
import weather.rain.sunny.windy.PairField;

public class EnvelopeTest {
    private final byte[] buffer = {1, 2, 3, 4, 5, 6, 7};

    private static Envelope envelope() {
        PairField payload = (PairField) FieldFactory.getInstance().createPairField();
        payload.setLength(3);
        DurationField header = (DurationField) FieldFactory.getInstance().createDurationField();
        header.setLength(2);
        // Uses the constructor rather than the factory, so a prototype set on EnvelopeFactory
        // cannot affect this envelope.
        Envelope envelope = new Envelope(header, payload, "label");
        envelope.setLength(2);
        return envelope;
    }

    @Test
    public void readsPayloadHeaderAndDataAndWritesThemBack() throws Exception {
        Envelope envelope = envelope();

        // The parts are read in order: 1 2 3 go to the payload, 4 5 to the header and 6 7 to the
        // envelope itself, giving 3 + 2 + 2 = 7.
        assertEquals(7, envelope.encode(buffer));
        assertEquals(7, envelope.computeSize());
        assertArrayEquals(buffer, envelope.toBytes());
        assertArrayEquals(new byte[] {1, 2, 3}, envelope.getPayload().toBytes());
        assertArrayEquals(new byte[] {4, 5}, ((DurationField) envelope.getHeader()).toBytes());

        EnvelopeDescriptor descriptor = (EnvelopeDescriptor) envelope.createDescriptor();
        // The factory-made header was given no duration. Its descriptor reports 4000, the same
        // fallback that FieldsTest sees for a negative duration.
        assertEquals(4000, ((DurationDescriptor) descriptor.getHeader()).getDuration());
        assertEquals(4, ((PairDescriptor) descriptor.getPayload()).getWidth());
        assertEquals("label", descriptor.getLabel());

        // From offset 1, only 6 bytes remain for the 7 the envelope needs, so encodeAt throws.
        assertThrows(StreamCodecException.class, () -> envelope.encodeAt(buffer, 1));
    }

    @Test
    public void factoryMakesNewEnvelopesOrCopiesOfThePrototype() throws Exception {
        EnvelopeFactory factory = EnvelopeFactory.getInstance();
        assertTrue(factory.create() instanceof Envelope);
        // With no prototype, the factory's envelope has no header and no payload, so both parts of
        // its descriptor are null.
        EnvelopeDescriptor empty = (EnvelopeDescriptor) factory.create().createDescriptor();
        assertNull(empty.getHeader());
        assertNull(empty.getPayload());

        Envelope prototype = envelope();
        // The prototype is filled before it is set, so the copy's toBytes can show that the data
        // was copied too.
        prototype.encode(buffer);
        factory.setPrototype(prototype);
        try {
            Envelope copy = (Envelope) factory.create();
            assertNotSame(prototype, copy);
            // Distinct header and payload objects show that the copy duplicates its fields and
            // does not only copy the envelope.
            assertNotSame(prototype.getHeader(), copy.getHeader());
            assertNotSame(prototype.getPayload(), copy.getPayload());
            assertEquals("label", copy.getLabel());
            assertArrayEquals(buffer, copy.toBytes());
        } finally {
            // Clearing the prototype in finally stops it from leaking into other tests through the
            // singleton.
            factory.setPrototype(null);
        }
    }
}
