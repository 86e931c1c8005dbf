/*
 * Two callbacks that a dialog host implements, one for each button outcome.
 */
package accountsummary;

public interface DialogActions {
    void onCancel();
    void onConfirm();
}
