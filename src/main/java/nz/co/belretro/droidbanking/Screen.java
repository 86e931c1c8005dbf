/*
 * Caches the default display's metrics in static fields and converts dp to pixels. Every accessor
 * loads the metrics on first use, treating a null display as not yet loaded. After that the cached
 * values are reused, and only getCurrentWidth reads the orientation again. Loading goes through
 * DroidBankingApp.instance, so the application must exist first.
 */
package nz.co.belretro.droidbanking;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

@Deprecated(forRemoval = true)
public class Screen {
    public static int widthPx;
    public static int heightPx;
    public static double xDpi;
    public static double yDpi;
    public static float density;
    public static int densityDpi;
    public static Display display;

    // Width and height are stored for the display's unrotated orientation.
    public static final void loadMetrics() {
        display = ((WindowManager) DroidBankingApp.instance.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int orientation = display.getOrientation();
        // ROTATION_0 and ROTATION_180 are unrotated; 90 and 270 are rotated, so the dimensions
        // are swapped back. For example, a 1080x1920 display in landscape reports 1920x1080 and
        // is stored as 1080x1920.
        if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
            widthPx = displayMetrics.widthPixels;
            heightPx = displayMetrics.heightPixels;
        } else {
            widthPx = displayMetrics.heightPixels;
            heightPx = displayMetrics.widthPixels;
        }
        xDpi = (double) displayMetrics.xdpi;
        yDpi = (double) displayMetrics.ydpi;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
    }

    public static final double xDensity() {
        if (display == null) {
            loadMetrics();
        }
        return xDpi;
    }

    public static final double yDensity() {
        if (display == null) {
            loadMetrics();
        }
        return yDpi;
    }

    public static final int screenDensity() {
        if (display == null) {
            loadMetrics();
        }
        return densityDpi;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.625 gives
     * 26.25 + 0.5 = 26.75, returned as 26.
     */
    public static final int dpToPx(int dp) {
        if (display == null) {
            loadMetrics();
        }
        return (int) ((((float) dp) * density) + 0.5f);
    }

    /**
     * Returns the cached unrotated width at ROTATION_0 or 180 and the cached unrotated height at
     * 90 or 270. For a 1080x1920 display stored as 1080x1920, landscape returns 1920.
     */
    public static final int getCurrentWidth() {
        if (display == null) {
            loadMetrics();
        }
        int orientation = display.getOrientation();
        return (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) ? widthPx : heightPx;
    }
}
