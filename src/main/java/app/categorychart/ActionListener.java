/*
 * A single-method callback that takes no arguments and returns nothing, so it can be supplied as a
 * lambda.
 */
package app.categorychart;

public interface ActionListener {
    void onAction();
}
