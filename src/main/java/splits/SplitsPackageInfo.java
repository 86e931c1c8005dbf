package splits;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads from the package manager whether the installed app requires split APKs and which ones it has.
 */
public final class SplitsPackageInfo {
    private static final String SPLITS_REQUIRED = "com.android.vending.splits.required";

    private final Context context;
    private final PackageManager packageManager;

    public SplitsPackageInfo(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    /** True when the manifest's meta-data says the app can't run without its splits. */
    public boolean splitsRequired() {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && metaData.getBoolean(SPLITS_REQUIRED, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The names of the installed splits; empty when only the base APK is installed. */
    public String[] installedSplits() {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return info.splitNames == null ? new String[0] : info.splitNames;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }
}
