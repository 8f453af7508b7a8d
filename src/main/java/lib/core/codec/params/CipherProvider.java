/*
 * One getter for each of the six cipher parameter kinds declared in this package.
 */
package lib.core.codec.params;

public interface CipherProvider {
    KeyParameters getKeyParams();

    IvSpec getIvParams();

    MacParameters getMacParams();

    BlockParameters getBlockParams();

    MacSpec getStreamParams();

    DigestParameters getDigestParams();
}
