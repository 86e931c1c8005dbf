package app.util.settings;

/**
 * Read-only view of values plus active, locked and enabled flags; index ranges are left to
 * implementers.
 */
public interface ValueSource {

  long getScreenHeightPixels();

  boolean isActive();

  int getSize();

  int getIndexFor(int index);

  long getScreenWidthPixels();

  boolean isLocked();

  boolean isTablet();

  /** The screen's width in dp: its width in pixels (getScreenWidthPixels) at 160 of its dots per inch (getSize). */
  default int screenWidthDp() {
    return (int) (getScreenWidthPixels() * 160 / getSize());
  }
}
