package app.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;

import app.flags.ResultMapper;

import logging.b_2;
import logging.c_2;

import com.launchdarkly.sdk.android.b1_2;
import com.launchdarkly.sdk.android.x0_2;

import java.io.File;
import java.util.ArrayList;

public abstract class SdkUtils implements ResultMapper {

    /**
     * Logs an HTTP error. Returns false for client errors that are not worth retrying,
     * true otherwise.
     */
    public static boolean logHttpError(c_2 logger, String errorDescription, String errorContext, int statusCode,
            String retryMessage) {
        // Only 4xx codes other than 400, 408 and 429 are final; e.g. 404 returns false, while 429,
        // 503 and 0 return true.
        if (statusCode > 0 && statusCode >= 400 && statusCode < 500 && statusCode != 400 && statusCode != 408
                && statusCode != 429) {
            b_2 level = b_2.ERROR;
            logger.a.d(level, "Error {} (giving up permanently): {}", errorContext, errorDescription);
            return false;
        }
        logger.g("Error {} ({}): {}", errorContext, retryMessage, errorDescription);
        return true;
    }

    /**
     * Clears all earlier "LaunchDarkly-" shared preferences, keeps the old instance id as the
     * anonymous user key and records that the v4.0.0 schema is in place.
     */
    public static void migrateStore(b1_2 store, c_2 logger) {
        // The marker written at the end makes this run once; later calls return at once.
        if (store.a("LaunchDarkly-migrations", "v4.0.0") != null) {
            return;
        }
        ArrayList<String> namespaces = new ArrayList<>();
        Context context = store.a;
        // listFiles returns null when the directory is missing or unreadable, which leaves nothing
        // to migrate.
        File[] files = new File(context.getFilesDir().getParent() + "/shared_prefs/").listFiles();
        ArrayList<String> allSharedPrefs = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".xml")) {
                    // Strips the four-character ".xml" suffix, e.g. "LaunchDarkly-id.xml" becomes
                    // "LaunchDarkly-id".
                    allSharedPrefs.add(file.getName().substring(0, file.getName().length() - 4));
                }
            }
        }
        String instanceId = null;
        for (String sharedPrefsName : allSharedPrefs) {
            if (sharedPrefsName.startsWith("LaunchDarkly-")) {
                namespaces.add(sharedPrefsName);
                if (sharedPrefsName.equals("LaunchDarkly-id")) {
                    // Must be read before the clearing loop below, which erases this namespace.
                    instanceId = store.a(sharedPrefsName, "instanceId");
                }
            }
        }
        // Each namespace is emptied through its editor and its XML file is deleted; apply writes
        // asynchronously.
        for (String namespace : namespaces) {
            context.getSharedPreferences(namespace, 0).edit().clear().apply();
            new File(context.getFilesDir().getParent() + "/shared_prefs/" + namespace + ".xml").delete();
        }
        if (instanceId != null) {
            new x0_2(store, logger).e("LaunchDarkly", "anonKey_user", instanceId);
        }
        if (namespaces.size() != 0) {
            logger.a("initialized v4.0.0 store schema and removed earlier SDK data");
        }
        // The marker is written even when nothing was found, so the scan is skipped next time.
        SharedPreferences.Editor editor = context.getSharedPreferences("LaunchDarkly-migrations", 0).edit();
        editor.putString("v4.0.0", "v4.0.0");
        editor.apply();
    }

    /**
     * Appends the format text from start up to the next "{}" placeholder, then the argument in its
     * place. A placeholder escaped as "\{}" is written out literally. Returns the index after the
     * substituted placeholder, or the format length if none is left.
     */
    public static int appendWithPlaceholder(StringBuilder builder, int start, String format, Object arg) {
        // For example, format "a {} b" with start 0 and arg 5 appends "a 5" and returns 4.
        while (start < format.length()) {
            int index = format.indexOf("{}", start);
            if (index < 0) {
                builder.append(format.substring(start));
                return format.length();
            }
            // A placeholder at index 0 has no preceding character and so cannot be escaped.
            if (index > 0) {
                int backslashIndex = index - 1;
                // The backslash is dropped and the braces are kept, e.g. "x\{}y{}" yields "x{}y"
                // followed by the argument.
                if (format.charAt(backslashIndex) == '\\') {
                    builder.append(format.substring(start, backslashIndex));
                    start = index + 2;
                    builder.append(format.substring(index, start));
                    continue;
                }
            }
            builder.append(format.substring(start, index));
            // A null argument becomes an empty string, not "null".
            builder.append(arg == null ? "" : arg.toString());
            return index + 2;
        }
        return format.length();
    }

    public abstract boolean matches(char c);
}
