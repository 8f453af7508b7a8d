/*
 * Checks that EngineRegistry keeps a non-null default engine that stays the same across calls. It
 * also checks that initialize replaces that engine, and that passing null restores the default.
 * The test ends with the default reinstalled, so other tests still see it.
 */
package org.selvarel.engines;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EngineRegistryTest {
    @Test
    public void keepsTheDefaultInstallsAnEngineAndFallsBackOnNull() {
        Engine defaultEngine = EngineRegistry.currentEngine();
        assertNotNull(defaultEngine);
        assertSame(defaultEngine, EngineRegistry.currentEngine());

        Engine installed = Engine.create(new String[0]);
        EngineRegistry.initialize(installed);
        assertSame(installed, EngineRegistry.currentEngine());

        EngineRegistry.initialize(null);
        assertSame(defaultEngine, EngineRegistry.currentEngine());
    }
}
