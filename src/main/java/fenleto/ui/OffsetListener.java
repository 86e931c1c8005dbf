/*
 * Callback that receives a vertical offset as a float when the offset changes.
 */
package fenleto.ui;

public interface OffsetListener {
    void onOffsetChanged(float verticalOffset);
}
