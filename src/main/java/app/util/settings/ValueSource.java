package app.util.settings;

/**
 * Read-only view of values plus active, locked and enabled flags; index ranges are left to
 * implementers.
 */
public interface ValueSource {

  long readDuration();

  boolean isActive();

  int getSize();

  int getIndexFor(int index);

  long readTimestamp();

  boolean isLocked();

  boolean isEnabledFlag();
}
