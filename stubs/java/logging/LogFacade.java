// Stand-in for XLog's static front (com.elvishew:xlog, not served): init with a configuration and printers, then log(level, message) to each printer.
package logging;

import logconfig.LogConfig;

/**
 * init stores a Logger that passes each message at or above the configured level, tagged, to every
 * printer.
 */
public final class LogFacade {
    public static volatile boolean initialized;
    public static Logger logger;

    private LogFacade() {
    }

    public static void init(LogConfig config, Printer... printers) {
        logger = new Logger(config, printers);
        initialized = true;
    }

    public interface Printer {
        void println(int level, String tag, String message);
    }

    public static final class Logger {
        private final LogConfig config;
        private final Printer[] printers;

        Logger(LogConfig config, Printer[] printers) {
            this.config = config;
            this.printers = printers;
        }

        public void log(int level, String message) {
            if (level < config.logLevel) {
                return;
            }
            for (Printer printer : printers) {
                printer.println(level, config.tag, message);
            }
        }
    }
}
