package org.cipher.core;

public interface BlockCipher {
    void init(boolean isEncryption, CipherParameters params);

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
