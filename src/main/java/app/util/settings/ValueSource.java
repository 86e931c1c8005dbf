package app.util.settings;

import android.util.DisplayMetrics;

/**
 * Read-only view of the screen: its size in pixels, density and orientation, whether the device
 * is a tablet, and dp to pixel conversion.
 */
public interface ValueSource {

  long getScreenHeightPixels();

  boolean isPortrait();

  int getDensityDpi();

  int dpToPx(int dp);

  long getScreenWidthPixels();

  boolean isLandscape();

  boolean isTablet();

  /** The screen's width in dp: its width in pixels (getScreenWidthPixels) at 160 of its dots per inch (getDensityDpi). */
  default int screenWidthDp() {
    return (int) (getScreenWidthPixels() * DisplayMetrics.DENSITY_DEFAULT / getDensityDpi());
  }
}
