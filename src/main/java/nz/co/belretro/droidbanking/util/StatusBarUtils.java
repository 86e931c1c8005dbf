package nz.co.belretro.droidbanking.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Measures the system status bar, for screens that draw their toolbar beneath it.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** The status bar's height in pixels, or 0 when the system doesn't define one. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
