/*
 * Single-callback interface for an action firing; it takes and returns nothing.
 */
package app.threading;

public interface ActionListener {
    void onAction();
}
