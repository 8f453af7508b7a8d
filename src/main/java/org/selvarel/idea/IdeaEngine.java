/*
 * Implements the IDEA block cipher on 8-byte blocks behind the BlockCipher interface. init turns a
 * KeyParameter into 52 16-bit subkeys: expandKey for encryption, or invertKeys applied to
 * expandKey for decryption. processBlock then hands those subkeys to cipherBlock, so init must run
 * first. Both directions run the same cipherBlock, and only the subkey table differs. All
 * arithmetic works on 16-bit words: addition mod 65536, XOR, and multiplication mod 65537 through
 * mulMod.
 */
package org.selvarel.idea;

import org.cipher.core.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.KeyParameter;

public class IdeaEngine implements BlockCipher {
    /**
     * Stays null until a successful init, and processBlock refuses to run while it is null.
     */
    private int[] subkeys = null;

    private static String[] strings;

    static {
        String[] decoded = new String[4];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        strings = decoded;
    }

    // Reverses the XOR obfuscation of a string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Any params other than a KeyParameter are rejected before assignment, so subkeys from an
     * earlier init remain in place.
     */
    public void init(boolean isEncryption, CipherParameters params) {
        if (params instanceof KeyParameter) {
            subkeys = generateSubkeys(isEncryption, ((KeyParameter)params).getKey());
        } else {
            throw new IllegalArgumentException(strings[0] +
                                               params.getClass().getName());
        }
    }

    public int getBlockSize() {
        return 8;
    }

    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        if (subkeys == null) {
            throw new IllegalStateException(strings[3]);
        }

        // Each call reads and writes exactly 8 bytes, so both buffers need 8 bytes from their
        // offset.
        if ((inOff + 8) > in.length) {
            throw new DataLengthException(strings[2]);
        }

        if ((outOff + 8) > out.length) {
            throw new DataLengthException(strings[1]);
        }

        cipherBlock(subkeys, in, inOff, out, outOff);

        return 8;
    }

    private int bytesToWord(byte[] in, int inOff)  {
        // Reads big-endian: bytes 0x12, 0x34 give 0x1234. The masks stop a negative byte from
        // sign-extending into the result.
        return ((in[inOff] << 8) & 0xff00) + (in[inOff + 1] & 0xff);
    }

    private void wordToBytes(int word, byte[] out, int outOff) {
        // Writes the low 16 bits big-endian; any higher bits of word are dropped by the byte
        // casts.
        out[outOff] = (byte)(word >>> 8);
        out[outOff + 1] = (byte)word;
    }

    // Multiplication modulo 65537, where 0 stands for 65536.
    private int mulMod(int a, int b) {
        int p;

        // A zero operand stands for 65536, which is congruent to -1 mod 65537, so the product is
        // just 65537 minus the other operand. For example, a=0 and b=1 give 65536, which the final
        // mask turns into 0, meaning 65536 again.
        if (a == 0) {
            p = 65537 - b;
        } else {
            if (b == 0) {
                p = 65537 - a;
            } else {
                // ab may exceed Integer.MAX_VALUE, but the unsigned shift and the mask read it as
                // an unsigned 32-bit value. Since ab = p2*65536 + p1 and 65536 ≡ -1, ab ≡ p1 - p2,
                // and adding 1 when p1 < p2 turns the wrap mod 65536 into a wrap mod 65537. For
                // example, a=b=256 gives ab=65536, p1=0, p2=1, so p=0, meaning 65536.
                int ab = a * b;
                int p1 = ab & 0xffff;
                int p2 = ab >>> 16;
                p = p1 - p2 + ((p1 < p2) ? 1 : 0);
            }
        }

        return p & 0xffff;
    }

    private int[] expandKey(byte[] keyBytes) {
        int keyLength = 16;
        int[] key = new int[52];

        // Keys shorter than 16 bytes are left-padded with zeros; longer keys contribute only their
        // first 16 bytes.
        if (keyBytes.length < keyLength) {
            byte[] tmp = new byte[keyLength];

            System.arraycopy(keyBytes, 0, tmp, tmp.length - keyBytes.length, keyBytes.length);
            keyBytes = tmp;
        }

        for (int i = 0; i < 8; i++) {
            key[i] = bytesToWord(keyBytes, i * 2);
        }

        // Each group of 8 subkeys is the previous group's 128 bits rotated left by 25. Each word
        // joins the low 7 bits of one word to the high 9 bits of the next. At group positions 6
        // and 7, the next word wraps back to the start of the previous group, hence i-14 and i-15.
        for (int i = 8; i < 52; i++) {
            if ((i & 0x7) < 6) {
                key[i] = ((key[i - 7] & 0x7f) << 9 | key[i - 6] >> 7) & 0xffff;
            } else if ((i & 0x7) == 6) {
                key[i] = ((key[i - 7] & 0x7f) << 9 | key[i - 14] >> 7) & 0xffff;
            } else {
                key[i] = ((key[i - 15] & 0x7f) << 9 | key[i - 14] >> 7) & 0xffff;
            }
        }

        return key;
    }

    /**
     * Runs the extended Euclidean algorithm against 65537, so mulMod(x, mulInverse(x)) gives 1.
     * Inputs 0 and 1 are their own inverses, since 0 stands for 65536 ≡ -1.
     */
    private int mulInverse(int x) {
        if (x < 2) {
            return x;
        }

        int t0 = 1;
        int q = 65537 / x;
        int y = 65537 % x;

        while (y != 1) {
            int t1 = x / y;
            x = x % y;
            t0 = (t0 + (q * t1)) & 0xffff;
            if (x == 1) {
                return t0;
            }
            t1 = y / x;
            y = y % x;
            q = (q + (t0 * t1)) & 0xffff;
        }

        return (1 - q) & 0xffff;
    }

    /**
     * Negation mod 65536: 1 becomes 65535, and 0 stays 0.
     */
    int addInverse(int x) {
        return (0 - x) & 0xffff;
    }

    /**
     * Walks the encryption table forward while filling the result from the end, so the output
     * transformation's keys become the first round's keys. Multiply keys are inverted and add keys
     * negated. The two multiply-add keys of each round are copied unchanged. For the inner rounds
     * the two add keys trade places, matching the x2/x3 crossover in cipherBlock.
     */
    private int[] invertKeys(int[] key) {
        int ptr = 52;
        int[] reverseKey = new int[52];
        int wKey = 0;

        int t1 = mulInverse(key[wKey++]);
        int t2 = addInverse(key[wKey++]);
        int t3 = addInverse(key[wKey++]);

        reverseKey[--ptr] = mulInverse(key[wKey++]);
        reverseKey[--ptr] = t3;
        reverseKey[--ptr] = t2;
        reverseKey[--ptr] = t1;

        for (int round = 1; round < 8; round++) {
            t1 = key[wKey++];
            t2 = key[wKey++];
            reverseKey[--ptr] = t2;
            reverseKey[--ptr] = t1;

            t1 = mulInverse(key[wKey++]);
            t2 = addInverse(key[wKey++]);
            t3 = addInverse(key[wKey++]);

            reverseKey[--ptr] = mulInverse(key[wKey++]);
            reverseKey[--ptr] = t2;
            reverseKey[--ptr] = t3;
            reverseKey[--ptr] = t1;
        }

        t1 = key[wKey++];
        t2 = key[wKey++];
        reverseKey[--ptr] = t2;
        reverseKey[--ptr] = t1;

        t1 = mulInverse(key[wKey++]);
        t2 = addInverse(key[wKey++]);
        t3 = addInverse(key[wKey++]);

        reverseKey[--ptr] = mulInverse(key[wKey]);
        reverseKey[--ptr] = t3;
        reverseKey[--ptr] = t2;
        reverseKey[--ptr] = t1;

        return reverseKey;
    }

    /**
     * Uses 6 subkeys in each of the 8 rounds and 4 in the output transformation, giving 8*6+4 =
     * 52, the length built by expandKey and invertKeys.
     */
    private void cipherBlock(int[] workingKey, byte[] in, int inOff, byte[] out, int outOff) {
        int wKey = 0;
        int x1 = bytesToWord(in, inOff);
        int x2 = bytesToWord(in, inOff + 2);
        int x3 = bytesToWord(in, inOff + 4);
        int x4 = bytesToWord(in, inOff + 6);

        for (int round = 0; round < 8; round++) {
            int r1  = mulMod(x1, workingKey[wKey++]);
            int r2 = (x2 + workingKey[wKey++]) & 0xffff;
            int r3 = (x3 + workingKey[wKey++]) & 0xffff;
            int r4 = mulMod(x4, workingKey[wKey++]);

            int t2 = r1 ^ r3;
            int t1 = r2 ^ r4;

            int n1 = mulMod(t2, workingKey[wKey++]);
            // The mask keeps t1 + n1 within 16 bits before it enters mulMod.
            int n2 = mulMod((t1 + n1) & 0x0000ffff, workingKey[wKey++]);

            int n3 = (n1 + n2) & 0x0000ffff;

            x1 = r1 ^ n2;
            x4 = r4 ^ n3;

            // The middle words cross over every round.
            x2 = n2 ^ r3;
            x3 = n3 ^ r2;
        }

        // The middle words leave the last round swapped.
        x1 = mulMod(x1, workingKey[wKey++]);
        x3 = (x3 + workingKey[wKey++]) & 0xffff;
        x2 = (x2 + workingKey[wKey++]) & 0xffff;
        x4 = mulMod(x4, workingKey[wKey]);

        wordToBytes(x1, out, outOff);
        wordToBytes(x3, out, outOff + 2);
        wordToBytes(x2, out, outOff + 4);
        wordToBytes(x4, out, outOff + 6);
    }

    private int[] generateSubkeys(boolean forEncryption, byte[] key) {
        return (forEncryption)
                                                         ? expandKey(key)
                                                         : invertKeys(expandKey(key));
    }
}
