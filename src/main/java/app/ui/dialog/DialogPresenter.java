/*
 * Shows a message string to the user within a given FragmentActivity.
 */
package app.ui.dialog;

import androidx.fragment.app.FragmentActivity;

public interface DialogPresenter {
	void showMessage(FragmentActivity activity, String message);
}
