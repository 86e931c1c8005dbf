/*
 * Three-method contract: an int count, an enabled flag and a reset action.
 */
package app.util.status;

public interface StatusSource {
  int getCount();

  boolean isEnabled();

  void reset();
}
