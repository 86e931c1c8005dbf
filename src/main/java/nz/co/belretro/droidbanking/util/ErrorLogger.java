package nz.co.belretro.droidbanking.util;

import logging.Logger;

public final class ErrorLogger {

    // Exceptions are only logged while this is non-zero.
    public static int logLevel;

    static {
        System.currentTimeMillis();
        logLevel = 0;
    }

    /**
     * Silent by default because logLevel starts at 0.
     */
    public static void logException(final Exception e) {
        if (logLevel != 0) {
            Logger.logException(e);
        }
    }
}
