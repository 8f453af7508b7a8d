/*
 * Acts as one shared CipherProvider, created by the static block, that keeps one template object
 * per parameter kind. Each getter returns the stored template's clone, or a new default object
 * when nothing was set, so callers get a separate object rather than the template itself. Setters
 * store the given reference as is; passing null makes the matching getter return defaults again.
 */
package weather.rain.sunny.dangerous;

import lib.core.codec.params.BlockParameters;
import lib.core.codec.params.CipherProvider;
import lib.core.codec.params.DigestParameters;
import lib.core.codec.params.IvSpec;
import lib.core.codec.params.KeyParameters;
import lib.core.codec.params.MacParameters;
import lib.core.codec.params.MacSpec;

public class ParametersFactory implements CipherProvider {
    private MacParamsImpl macParams;

    private EncodedParameters blockParams;

    private SecretKeyParams keyParams;

    private IvSpecImpl ivParams;

    private DigestParams digestParams;

    private StreamParams streamParams;

    /**
     * Assigned by the static block at class initialization, so getInstance returns it once that
     * initialization completes.
     */
    private static ParametersFactory instance;

    public KeyParameters getKeyParams() {
        return keyParams != null ? (SecretKeyParams)keyParams.clone() : new SecretKeyParams();
    }

    /**
     * Keeps the caller's reference, so later changes to that object show up in future clones.
     */
    public void setKeyParams(SecretKeyParams params) {
        keyParams = params;
    }

    public IvSpec getIvParams() {
        return (ivParams != null) ? (IvSpecImpl)ivParams.clone() : new IvSpecImpl();
    }

    public void setIvParams(IvSpecImpl params) {
        ivParams = params;
    }

    public MacParameters getMacParams() {
        return (macParams != null) ? (MacParamsImpl)macParams.clone() : new MacParamsImpl();
    }

    public void setMacParams(MacParamsImpl params) {
        macParams = params;
    }

    public BlockParameters getBlockParams() {
        return (blockParams != null) ? (EncodedParameters)blockParams.clone() : new EncodedParameters();
    }

    public void setBlockParams(EncodedParameters params) {
        blockParams = params;
    }

    /**
     * The stream template is handed out through the MacSpec type.
     */
    public MacSpec getStreamParams() {
        return streamParams != null ? (StreamParams)streamParams.clone() : new StreamParams();
    }

    public void setStreamParams(StreamParams params) {
        streamParams = params;
    }

    public DigestParameters getDigestParams() {
        return (digestParams != null) ? (DigestParams)digestParams.clone() : new DigestParams();
    }

    public void setDigestParams(DigestParams params) {
        digestParams = params;
    }

    public static ParametersFactory getInstance() {
        return instance;
    }

    static {
        instance = new ParametersFactory();
    }
}
