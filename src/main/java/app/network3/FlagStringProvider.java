/*
 * Maps a boolean state to a display string chosen by the implementation.
 */
package app.network3;

public interface FlagStringProvider {
    String getLabel(boolean enabled);
}
