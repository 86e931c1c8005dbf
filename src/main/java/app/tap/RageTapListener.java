/*
 * Callback that receives a RageTap together with an isRageTapEnabled flag.
 */
package app.tap;

public interface RageTapListener {
    void onRageTap(RageTap rageTap, boolean isRageTapEnabled);
}
