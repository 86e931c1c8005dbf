package app.util.settings;

/**
 * Read-only view of values plus active, locked and enabled flags; index ranges are left to
 * implementers.
 */
public interface ValueSource {

  long getValue();

  boolean isActive();

  int getSize();

  int getValueAt(int index);

  long getLastValue();

  boolean isLocked();

  boolean isEnabled();
}
