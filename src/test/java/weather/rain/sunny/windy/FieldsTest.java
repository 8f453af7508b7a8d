/*
 * Tests PairField and DurationField reading a set number of bytes from a buffer, writing them back
 * and describing themselves. It also checks that they fail when too few bytes remain, and that
 * FieldFactory returns copies of any prototypes. The factory test sets prototypes on the shared
 * singleton and clears them in finally.
 */
package weather.rain.sunny.windy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import lib.core.field.descriptor.DurationDescriptor;
import lib.core.field.descriptor.PairDescriptor;
import lib.core.stream.StreamCodecException;
import org.junit.Test;

public class FieldsTest {
    private final byte[] buffer = {9, 1, 2, 3};

    @Test
    public void pairFieldReadsWritesBackAndDescribesItself() throws Exception {
        PairField field = new PairField(3, 5);
        field.setLength(3);

        // Reads 3 bytes from offset 1 of the 4-byte buffer, giving 1, 2 and 3. From offset 2 only
        // 2 bytes remain, which is why the call below throws.
        assertEquals(3, field.encodeAt(buffer, 1));
        assertArrayEquals(new byte[] {1, 2, 3}, field.toBytes());
        // The descriptor carries the width 3 and height 5 given to the constructor.
        PairDescriptor descriptor = (PairDescriptor) field.createDescriptor();
        assertEquals(3, descriptor.getWidth());
        assertEquals(5, descriptor.getHeight());

        assertThrows(StreamCodecException.class, () -> field.encodeAt(buffer, 2));
    }

    @Test
    public void durationFieldReadsWritesBackAndFallsBackOnNegativeDuration() throws Exception {
        DurationField field = new DurationField(250);
        field.setLength(2);

        // encode reads from offset 0, so the two bytes are 9 and 1.
        assertEquals(2, field.encode(buffer));
        assertArrayEquals(new byte[] {9, 1}, field.toBytes());
        assertEquals(250, ((DurationDescriptor) field.createDescriptor()).getDuration());

        field.setDuration(-1);
        // A negative duration is not passed on to the descriptor, which falls back to 4000.
        assertEquals(4000, ((DurationDescriptor) field.createDescriptor()).getDuration());

        // Offset 3 leaves only 1 byte for a 2-byte field.
        assertThrows(StreamCodecException.class, () -> field.encodeAt(buffer, 3));
    }

    @Test
    public void factoryMakesNewFieldsOrCopiesOfPrototypes() {
        FieldFactory factory = FieldFactory.getInstance();
        // With no prototype, the factory returns a field equal to a default-constructed one.
        assertEquals(new PairField(), factory.createPairField());
        assertEquals(new DurationField(), factory.createDurationField());

        PairField pair = new PairField(7, 8);
        DurationField duration = new DurationField(99);
        factory.setPairField(pair);
        factory.setDurationField(duration);
        try {
            // With a prototype set, each call returns a new object that still compares equal to
            // the prototype.
            assertNotSame(pair, factory.createPairField());
            assertEquals(pair, factory.createPairField());
            assertNotSame(duration, factory.createDurationField());
            assertEquals(duration, factory.createDurationField());
        } finally {
            factory.setPairField(null);
            factory.setDurationField(null);
        }
    }
}
