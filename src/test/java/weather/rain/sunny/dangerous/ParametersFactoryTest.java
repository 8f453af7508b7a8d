/*
 * Tests the six parameter getters of ParametersFactory, which is a shared singleton. With no
 * prototypes set, each getter returns a new non-null object on every call. With a prototype set,
 * each getter returns a distinct object of the prototype's class. The @After method resets every
 * prototype to null so that singleton state does not leak into other tests.
 */
package weather.rain.sunny.dangerous;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;

public class ParametersFactoryTest {
    private final ParametersFactory factory = ParametersFactory.getInstance();

    @After
    public void clearPrototypes() {
        factory.setKeyParams(null);
        factory.setIvParams(null);
        factory.setMacParams(null);
        factory.setBlockParams(null);
        factory.setStreamParams(null);
        factory.setDigestParams(null);
    }

    @Test
    public void givesNewObjectsOrCopiesOfThePrototypes() throws Exception {
        // The order of this list must match the prototypes array below, because the loop pairs
        // getters and prototypes by index.
        List<Supplier<Object>> getters = List.of(factory::getKeyParams, factory::getIvParams,
                factory::getMacParams, factory::getBlockParams, factory::getStreamParams, factory::getDigestParams);
        for (Supplier<Object> getter : getters) {
            Object made = getter.get();
            assertNotNull(made);
            assertNotSame(made, getter.get());
        }

        EncodedParameters block = new EncodedParameters();
        block.setDataLength(3);
        // The block prototype holds data before it is set on the factory. This lets the copy be
        // checked for equal contents, not just for the same class.
        block.parse(new byte[] {7, 8, 9});
        SecretKeyParams key = new SecretKeyParams();
        IvSpecImpl iv = new IvSpecImpl();
        MacParamsImpl mac = new MacParamsImpl();
        StreamParams stream = new StreamParams();
        DigestParams digest = new DigestParams();
        factory.setKeyParams(key);
        factory.setIvParams(iv);
        factory.setMacParams(mac);
        factory.setBlockParams(block);
        factory.setStreamParams(stream);
        factory.setDigestParams(digest);

        Object[] prototypes = {key, iv, mac, block, stream, digest};

        for (int i = 0; i < prototypes.length; i++) {
            Object copy = getters.get(i).get();
            assertNotNull(copy);
            assertNotSame(prototypes[i], copy);
            assertSame(prototypes[i].getClass(), copy.getClass());
        }
        EncodedParameters blockCopy = (EncodedParameters) factory.getBlockParams();
        // The copy compares equal and writes back 7, 8 and 9, so the parsed data carries over into
        // the copy.
        assertEquals(block, blockCopy);
        assertArrayEquals(block.toBytes(), blockCopy.toBytes());
    }
}
