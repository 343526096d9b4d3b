// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.log;

/**
 * Writes log lines to standard error, apart from what the player is shown.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String message) {
        System.err.println("[info] " + message);
    }

    public static void warn(String message) {
        System.err.println("[warn] " + message);
    }

    public static void error(String message) {
        System.err.println("[error] " + message);
    }
}
