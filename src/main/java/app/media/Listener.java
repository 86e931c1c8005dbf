/*
 * Callback with a single no-argument onEvent method and no result.
 */
package app.media;

public interface Listener {
  void onEvent();
}
