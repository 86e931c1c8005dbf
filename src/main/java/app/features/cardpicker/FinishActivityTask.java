/*
 * Runnable that finishes the activity hosting the given picker fragment. It must run while the
 * fragment is attached, because getActivity() returns null once the fragment is detached.
 */
package app.features.cardpicker;

import nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui.CardManagementAccountPickerFragment;

@SuppressWarnings("ALL")
public final class FinishActivityTask implements Runnable {
    public final CardManagementAccountPickerFragment fragment;

    public FinishActivityTask(CardManagementAccountPickerFragment accountPickerFragment) {
        this.fragment = accountPickerFragment;
    }

    @Override public final void run() {
        this.fragment.getActivity().finish();
    }
}
