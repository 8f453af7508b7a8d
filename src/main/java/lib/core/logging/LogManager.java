/*
 * An eagerly created singleton. getFactory returns SLF4J's logger factory and looks it up again on
 * every call.
 */
package lib.core.logging;

import org.slf4j.ILoggerFactory;
import org.slf4j.LoggerFactory;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public ILoggerFactory getFactory() {
        return LoggerFactory.getILoggerFactory();
    }
}
