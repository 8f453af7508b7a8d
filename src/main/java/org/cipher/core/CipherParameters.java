package org.cipher.core;

public interface CipherParameters {
}
