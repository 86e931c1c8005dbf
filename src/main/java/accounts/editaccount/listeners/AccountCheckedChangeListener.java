/*
 * Handles a compound button's checked change by flipping the presenter's goalEnabled flag, pushing
 * the new value to the view and then recomputing the save button.
 */
package accounts.editaccount.listeners;

import android.widget.CompoundButton;

import accounts.edit.EditAccountPresenter;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;

public final class AccountCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final EditAccountFragment fragment;

    public AccountCheckedChangeListener(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditAccountPresenter editAccountPresenter = this.fragment.presenter;
        // The new state comes from negating the stored flag, and the isChecked argument is not
        // read, so each event flips the flag once (for example, false becomes true).
        editAccountPresenter.goalEnabled = !editAccountPresenter.goalEnabled;
        editAccountPresenter.view.closeView();
        editAccountPresenter.view.setGoalEnabled(editAccountPresenter.goalEnabled);
        editAccountPresenter.view.setGoalAmountVisible(editAccountPresenter.goalEnabled);
        editAccountPresenter.updateSaveButton();
    }
}
