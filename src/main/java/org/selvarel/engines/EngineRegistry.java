/*
 * Keeps one process-wide registry that holds the Engine returned by currentEngine(). If
 * currentEngine() is called before any initialize(), it runs initialize(null). That call builds
 * the default Engine from the two entries in tables through Engine.create and caches it in
 * defaultEngine. Later initialize calls replace the registry instance but reuse that cached
 * default.
 */
package org.selvarel.engines;

public class EngineRegistry {
    private static EngineRegistry instance;

    /**
     * Filled once by the static block and passed whole to Engine.create.
     */
    private static String[] tables;
    static {
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        tables = decoded;
    }

    private static Engine defaultEngine;
    private Engine engine;

    // Reverses the XOR obfuscation of a string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * A non-null argument wins. Null falls back to defaultEngine, which is loaded only on first
     * need, so repeated initialize(null) calls share one Engine.
     */
    static public void initialize(Engine e) {
        if (e == null) {
            if (defaultEngine == null) {
                loadDefaultEngine();
            }
            instance = new EngineRegistry(defaultEngine);
        } else {
            instance = new EngineRegistry(e);
        }
    }

    /**
     * Lazily creates the registry, so callers never see a null instance even when initialize was
     * never called.
     */
    static public Engine currentEngine() {
        if (instance == null) {
            initialize(null);
        }
        return instance.getEngine();
    }

    private static void loadDefaultEngine() {
        defaultEngine = Engine.create(tables);
    }

    /**
     * The null branch only matters if defaultEngine is still null here; initialize already
     * resolves null to defaultEngine before calling this constructor.
     */
    private EngineRegistry(Engine e) {
        if (e != null) {
            engine = e;
        } else {
            engine = defaultEngine;
        }
    }

    public Engine getEngine() {
        return engine;
    }
}
