/*
 * Declares a single callback that shows a dialog using the given FragmentActivity.
 */
package app.dialogs2;

import androidx.fragment.app.FragmentActivity;

public interface FragmentActivityHandler {
    void showDialog(FragmentActivity fragmentActivity);
}
