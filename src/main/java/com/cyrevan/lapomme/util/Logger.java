/*
 * Creates one shared Logger lazily on the first getInstance call. The two-argument overloads
 * forward to the three-argument ones with isLive set to false.
 */
package com.cyrevan.lapomme.util;

public class Logger {

    private static Logger instance;

    private Logger() {
    }

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void logInfo(String tag, Object object) {
        logInfo(tag, object, false);
    }

    public void logInfo(String tag, Object object, boolean isLive) {
    }

    public void logError(String tag, Object object, boolean isLive) {
    }

    public void logError(String tag, Object object) {
        logError(tag, object, false);
    }
}
