package app.logging3;

/**
 * Logs warnings, tagged messages, info messages and exceptions, and exposes explicit flush and
 * clear operations.
 */
public interface MessageLogger {

    void logWarning(String message);

    void logTagged(String tag, String debugMessage);

    void logInfo(String debugMessage);

    void logException(Throwable throwable);

    void flush();

    void clearLog();

    /** Records that a screen was shown. */
    default void trackScreen(String screenName) {
        logTagged("Screen", screenName);
    }

    /** Records that the result of a permission request was handled. */
    default void onPermissionHandled() {
        logInfo("Permission handled");
    }

    /** Records that the user left a screen with back. */
    default void trackBackPressed() {
        logInfo("Back pressed");
    }

    /** Records that the user dismissed a what's-new prompt. */
    default void onPromptDismissed() {
        logInfo("Prompt dismissed");
    }

    /** Records that the user scrolled a list to its end. */
    default void onScrolledToEnd() {
        logInfo("Scrolled to end");
    }
}
