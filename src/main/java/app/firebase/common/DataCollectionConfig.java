/*
 * Decides once, at construction, whether data collection is on by default for one app id. A value
 * stored in per-app shared preferences wins. Failing that, a boolean under the same key in the
 * application's manifest meta-data is used, and failing both the flag is true.
 */
package app.firebase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

import app.events3.EventLogger;

public final class DataCollectionConfig {
    public final boolean dataCollectionEnabled;
    public final EventLogger publisher;

    public DataCollectionConfig(Context context, String appId, EventLogger publisher) {
        // Device-protected storage can be read before the user unlocks the device, so the setting
        // is available early.
        Context deviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // The preference file name is the fixed prefix plus appId, so each app id has its own
        // file; mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = deviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:" + appId, 0);
        this.publisher = publisher;
        boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
        boolean enabled = true;
        if (contains) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = deviceProtectedStorageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would not be
                    // filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(deviceProtectedStorageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        // containsKey is checked first because getBoolean returns false for a
                        // missing key, which would override the true default.
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // Keep the default when the package can't be found.
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
