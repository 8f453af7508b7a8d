/*
 * Tests IdeaEngine through a helper that builds a fresh engine for every call, so encryption and
 * decryption never share key state. It checks a round trip against a known ciphertext and the zero
 * padding of short keys. It also checks the errors for a wrong parameter type, use before init,
 * and blocks that do not fit their arrays.
 */
package org.selvarel.idea;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.util.HexFormat;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

public class IdeaEngineTest {
    private static final HexFormat HEX = HexFormat.of();

    private static byte[] process(boolean encrypt, byte[] key, byte[] block) {
        IdeaEngine engine = new IdeaEngine();
        engine.init(encrypt, new KeyParameter(key));
        // The output array holds exactly one block, sized from getBlockSize, which is the amount
        // processBlock fills.
        byte[] out = new byte[engine.getBlockSize()];
        engine.processBlock(block, 0, out, 0);
        return out;
    }

    @Test
    public void encryptsThePublishedVectorAndDecryptsItBack() {
        byte[] key = HEX.parseHex("00010002000300040005000600070008");
        byte[] plain = HEX.parseHex("0000000100020003");
        byte[] cipher = process(true, key, plain);

        assertArrayEquals(HEX.parseHex("11fbed2b01986de5"), cipher);
        assertArrayEquals(plain, process(false, key, cipher));
    }

    @Test
    public void shortKeyIsPaddedInFrontWithZeros() {
        byte[] plain = HEX.parseHex("0102030405060708");

        // A 3-byte key gives the same ciphertext as a 16-byte key made of 13 zero bytes followed
        // by those three. This shows that short keys are placed at the end of a 16-byte key.
        assertArrayEquals(process(true, HEX.parseHex("00000000000000000000000000abcdef"), plain),
                          process(true, HEX.parseHex("abcdef"), plain));
    }

    @Test
    public void refusesWrongParametersMissingInitAndShortBlocks() {
        IdeaEngine engine = new IdeaEngine();

        assertThrows(IllegalArgumentException.class, () -> engine.init(true, new CipherParameters() { }));
        // The engine has not been initialised successfully yet, because the init above was
        // rejected. processBlock must therefore refuse with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> engine.processBlock(new byte[8], 0, new byte[8], 0));

        engine.init(true, new KeyParameter(new byte[16]));
        // Input offset 1 leaves 7 of 8 bytes, and output offset 2 in a 9-byte array also leaves 7.
        // Both are one byte short of an 8-byte block.
        assertThrows(DataLengthException.class, () -> engine.processBlock(new byte[8], 1, new byte[8], 0));
        assertThrows(DataLengthException.class, () -> engine.processBlock(new byte[8], 0, new byte[9], 2));
    }
}
