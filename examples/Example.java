/*
 * Runs one pass through the library's main pieces. It encrypts and decrypts one IDEA block, reads
 * the registry's engine twice, and clones block parameters from a prototype set on
 * ParametersFactory. It then fills an Envelope built from FieldFactory fields from a buffer. The
 * prototype given to ParametersFactory is never cleared, so it stays on that shared singleton
 * until the process ends.
 */
import java.util.HexFormat;

import lib.core.message.descriptor.EnvelopeDescriptor;
import lib.core.field.descriptor.DurationDescriptor;
import lib.core.field.descriptor.PairDescriptor;
import org.bouncycastle.crypto.params.KeyParameter;
import org.selvarel.engines.EngineRegistry;
import org.selvarel.idea.IdeaEngine;
import weather.rain.sunny.dangerous.EncodedParameters;
import weather.rain.sunny.dangerous.ParametersFactory;
import weather.rain.sunny.snow.Envelope;
import weather.rain.sunny.snow.EnvelopeFactory;
import weather.rain.sunny.windy.DurationField;
import weather.rain.sunny.windy.FieldFactory;
import weather.rain.sunny.windy.PairField;

// Runs the library's jobs on bytes and a key of its own and prints what each step gave.
public class Example {
    public static void main(String[] args) throws Exception {
        HexFormat hex = HexFormat.of();
        // These are the same key and block that IdeaEngineTest encrypts. The printed ciphertext
        // should therefore equal the value asserted there, 11fbed2b01986de5.
        byte[] key = hex.parseHex("00010002000300040005000600070008");
        byte[] block = hex.parseHex("0000000100020003");

        // 1. IDEA: one block encrypted and decrypted back.
        IdeaEngine idea = new IdeaEngine();
        idea.init(true, new KeyParameter(key));
        byte[] encrypted = new byte[8];
        idea.processBlock(block, 0, encrypted, 0);
        // The same engine is re-initialised for decryption. Without this second init, the next
        // call would encrypt the ciphertext again instead of restoring the block.
        idea.init(false, new KeyParameter(key));
        byte[] decrypted = new byte[8];
        idea.processBlock(encrypted, 0, decrypted, 0);
        System.out.println("IDEA encrypted " + hex.formatHex(block) + " to " + hex.formatHex(encrypted)
                           + ", decrypted back to " + hex.formatHex(decrypted));

        // 2. The registry's current engine.
        System.out.println("current engine: " + EngineRegistry.currentEngine()
                           + ", kept on the next call: " + (EngineRegistry.currentEngine() == EngineRegistry.currentEngine()));

        // 3. Block parameters: a prototype on the factory, read into its copy and written back.
        EncodedParameters prototype = new EncodedParameters();
        // The parameters are set to expect four bytes of data. The eight hex digits parsed below
        // give exactly four, so parse reads them all and returns 4.
        prototype.setDataLength(4);
        ParametersFactory.getInstance().setBlockParams(prototype);
        // The cast holds because the factory returns a distinct object of the prototype's own
        // class, as ParametersFactoryTest checks.
        EncodedParameters params = (EncodedParameters) ParametersFactory.getInstance().getBlockParams();
        int read = params.parse(hex.parseHex("cafebabe"));
        System.out.println("block parameters read " + read + " bytes, wrote back " + hex.formatHex(params.toBytes()));

        // 4 and 5. Fields from FieldFactory in an envelope from EnvelopeFactory.
        PairField payload = (PairField) FieldFactory.getInstance().createPairField();
        payload.setLength(3);
        DurationField header = (DurationField) FieldFactory.getInstance().createDurationField();
        header.setLength(2);
        // No envelope prototype has been set on EnvelopeFactory, so this is a fresh Envelope with
        // no header or payload. The setters below supply both.
        Envelope envelope = (Envelope) EnvelopeFactory.getInstance().create();
        envelope.setPayload(payload);
        envelope.setHeader(header);
        envelope.setLabel("example");
        envelope.setLength(3);
        byte[] buffer = hex.parseHex("0102030405060708");
        // The lengths are payload 3, header 2 and envelope data 3, which add up to 8, the whole
        // buffer. Parts are read in the order EnvelopeTest shows: 01 02 03 go to the payload, 04
        // 05 to the header and 06 07 08 to the envelope itself. As a result, encode and
        // computeSize both give 8.
        int encoded = envelope.encode(buffer);
        System.out.println("envelope read " + encoded + " bytes (size " + envelope.computeSize()
                           + "), payload " + hex.formatHex(payload.toBytes())
                           + ", header " + hex.formatHex(header.toBytes())
                           + ", wrote back " + hex.formatHex(envelope.toBytes()));
        // EnvelopeTest builds its fields from FieldFactory in the same way and sees a payload
        // width of 4 and a header duration of 4000. The same values are expected here.
        EnvelopeDescriptor descriptor = (EnvelopeDescriptor) envelope.createDescriptor();
        PairDescriptor pair = (PairDescriptor) descriptor.getPayload();
        System.out.println("envelope descriptor: label " + descriptor.getLabel()
                           + ", payload width " + pair.getWidth() + " height " + pair.getHeight()
                           + ", header duration " + ((DurationDescriptor) descriptor.getHeader()).getDuration() + " ms");
    }
}
