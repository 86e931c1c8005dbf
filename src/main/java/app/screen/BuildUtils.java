/*
 * Answers ScreenActions from the app's Context. isDebug tests the debuggable bit of the
 * application flags. The three version getters all return the installed version name, and the six
 * hooks do nothing.
 */
package app.screen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The ScreenActions the injection root hands out: reads the version and the debuggable flag from the
 * installed package.
 */
public final class BuildUtils implements ScreenActions {

    private final Context context;

    public BuildUtils(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDebug() {
        // For example, flags of 0x2 include FLAG_DEBUGGABLE and give true, while 0x0 gives false.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getApplicationVersion() {
        try {
            // A null versionName and an unknown package both yield "", so callers never receive
            // null.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getVersionLookup() {
        return getApplicationVersion();
    }

    @Override
    public String getMessage() {
        return getApplicationVersion();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void startTrustManager() {
    }

    @Override
    public void toggleSessionState() {
    }
}
