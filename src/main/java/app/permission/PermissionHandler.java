/*
 * Declares permission handling: checking a permission, requesting one from an Activity, feeding
 * the Activity's request results back in by request code, and registering a nullable
 * PermissionCallback.
 */
package app.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PermissionHandler {
    void setPermissionListener(@Nullable PermissionCallback listener);
    boolean hasPermission(@NonNull String permission);
    void handlePermissionResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    void requestPermission(@NonNull Activity activity, @NonNull String permission);

    interface PermissionCallback {

    }
}
