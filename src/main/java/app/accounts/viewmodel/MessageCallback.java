/*
 * Callback that receives the id of a clicked label.
 */
package app.accounts.viewmodel;

public interface MessageCallback {
    void onLabelClicked(String clickListenerId);
}
