package app.util.settings;

import android.util.DisplayMetrics;

/**
 * Read-only view of values plus active, locked and enabled flags; index ranges are left to
 * implementers.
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
