/*
 * Reports whether a toggle is active and whether it is enabled, and exposes reset.
 */
package app.toggles;

public interface ToggleState {
    boolean isActive();

    boolean isEnabled();

    void reset();
}
