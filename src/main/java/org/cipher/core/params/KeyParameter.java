package org.cipher.core.params;

import org.cipher.core.CipherParameters;

public class KeyParameter implements CipherParameters {
    private byte[] key;

    public KeyParameter(byte[] key) {
        this.key = key;
    }

    public byte[] getKey() {
        return key;
    }
}
