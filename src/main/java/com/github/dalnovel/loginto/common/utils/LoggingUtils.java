/*
 * Static logging helpers that format a message with String.format and send it to one shared Logger
 * at info, warning or severe level.
 */
package com.github.dalnovel.loginto.common.utils;

import java.util.logging.Logger;

public class LoggingUtils {

    private static Logger LOGGER;

    public static void init(Logger logger) {
        // Only the first init call sets the logger, and later calls are ignored.
        if(LOGGER == null) LOGGER = logger;
    }

    /**
     * init must run before any helper, or LOGGER is still null.
     */
    public static void info(String message, Object... objects) {
        LOGGER.info(String.format(message, objects));
    }

    public static void warn(String message, Object... objects) {
        LOGGER.warning(String.format(message, objects));
    }

    public static void err(String message, Object... objects) {
        LOGGER.severe(String.format(message, objects));
    }

}
