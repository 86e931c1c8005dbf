package app.screen;

/**
 * The build facts the app reads (callers hold it as their "buildUtilsProvider"): whether this is a
 * debuggable build and the app's version, plus the hooks callers run before background work.
 */
public interface ScreenActions {

    boolean isDebug();

    /** The app's version name, e.g. "5.2.1". */
    String getApplicationVersion();

    /** The version name as the user agent carries it. */
    String getVersionLookup();

    /** The version name as the settings menu shows it. */
    String getMessage();

    /** Hooks run before a request is sent or a token is used; they have no effect in this build. */
    void onRetry();

    void onCancel();

    void showProgress();

    void onDismiss();

    void startTrustManager();

    void toggleSessionState();

    /** Hook run when a web form's page has finished loading; like the others, no effect in this build. */
    default void onPageLoaded() {
    }

    /** The Android API level the app runs on. */
    default int sdkInt() { return android.os.Build.VERSION.SDK_INT; }
}
