/*
 * Writes debug messages under tags that always begin with "TRuntime.".
 */
package app.logging2;

import android.os.Build;
import android.util.Log;

public final class TraceLog {
    private static final int MAX_TAG_LENGTH = 23;

    public static void logIfLoggable(Object args, String tag, String s) {
        // The built tag is checked at DEBUG level before the message is formatted; args is passed
        // as a single format argument.
        if (Log.isLoggable(buildTag(tag), Log.DEBUG))
            Log.d(buildTag(tag), String.format(s, args));
    }

    // Before Android O, log tags are limited to 23 characters.
    public static String buildTag(String tag) {
        // For example, "ActivityMonitor" gives the 24-character "TRuntime.ActivityMonitor", which
        // is cut to "TRuntime.ActivityMonito" before Android O.
        String fullTag = "TRuntime." + tag;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && fullTag.length() > MAX_TAG_LENGTH) {
            fullTag = fullTag.substring(0, MAX_TAG_LENGTH);
        }

        return fullTag;
    }
}
