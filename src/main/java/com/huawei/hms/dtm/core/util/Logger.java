/*
 * Routes DTM log calls to android.util.Log through a LogPrinter set once in the static
 * initializer. Each level has a form with a tag and a form that uses the "HMS-DTM" tag. Every call
 * first asks Log.isLoggable whether that tag is enabled at that level, so suppressed messages
 * never reach the printer.
 */
package com.huawei.hms.dtm.core.util;

import android.util.Log;

/**
 * Log printing tool class for DTM running logs.
 */
public final class Logger {
    /**
     * Assigned in the static block during class initialization, before any static method can run,
     * so calls never see it null.
     */
    private static LogPrinter printer;

    private Logger() {
        // Throwing here also stops instantiation through reflection.
        throw new UnsupportedOperationException("Util");
    }

    public static void verbose(String logTag, String msg) {
        // Whether a level passes depends on the log level set for the tag on the device; every
        // level below uses the same gate.
        if (Log.isLoggable(logTag, Log.VERBOSE)) {
            printer.verbose(logTag, msg);
        }
    }

    public static void verbose(String msg) {
        if (Log.isLoggable("HMS-DTM", Log.VERBOSE)) {
            printer.verbose("HMS-DTM", msg);
        }
    }

    public static void info(String logTag, String msg) {
        if (Log.isLoggable(logTag, Log.INFO)) {
            printer.info(logTag, msg);
        }
    }

    public static void info(String msg) {
        if (Log.isLoggable("HMS-DTM", Log.INFO)) {
            printer.info("HMS-DTM", msg);
        }
    }

    public static void debug(String logTag, String msg) {
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            printer.debug(logTag, msg);
        }
    }

    public static void debug(String msg) {
        if (Log.isLoggable("HMS-DTM", Log.DEBUG)) {
            printer.debug("HMS-DTM", msg);
        }
    }

    public static void warn(String logTag, String msg) {
        if (Log.isLoggable(logTag, Log.WARN)) {
            printer.warn(logTag, msg);
        }
    }

    public static void warn(String msg) {
        if (Log.isLoggable("HMS-DTM", Log.WARN)) {
            printer.warn("HMS-DTM", msg);
        }
    }

    public static void error(String logTag, String msg) {
        if (Log.isLoggable(logTag, Log.ERROR)) {
            printer.error(logTag, msg);
        }
    }

    public static void error(String msg) {
        if (Log.isLoggable("HMS-DTM", Log.ERROR)) {
            printer.error("HMS-DTM", msg);
        }
    }

    static {
        printer = new SimpleLogger();
    }

    /**
     * Forwards each level unchanged to the matching Log method: v, i, d, w or e.
     */
    private static class SimpleLogger implements LogPrinter {

        @Override
        public void verbose(String logTag, String msg) {
            Log.v(logTag, msg);
        }

        @Override
        public void info(String logTag, String msg) {
            Log.i(logTag, msg);
        }

        @Override
        public void debug(String logTag, String msg) {
            Log.d(logTag, msg);
        }

        @Override
        public void warn(String logTag, String msg) {
            Log.w(logTag, msg);
        }

        @Override
        public void error(String logTag, String msg) {
            Log.e(logTag, msg);
        }
    }
}
