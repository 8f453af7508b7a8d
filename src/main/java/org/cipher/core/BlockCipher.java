/*
 * The contract for a block cipher. init sets the direction and the key, and processBlock then
 * transforms one block at the given offsets.
 */
package org.cipher.core;

import org.bouncycastle.crypto.CipherParameters;

public interface BlockCipher {
    void init(boolean isEncryption, CipherParameters params);

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
