/*
 * Handles a click that toggles the goal on or off, updating the presenter's goalEnabled flag and
 * the goal controls in the view, then recomputing the save button.
 */
package accounts.editaccount.listeners;

import android.view.View;

import accounts.edit.EditAccountPresenter;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;

public final class EditAccountToggleClickListener implements View.OnClickListener {

    public final EditAccountFragment fragment;

    public EditAccountToggleClickListener(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditAccountPresenter editAccountPresenter = this.fragment.presenter;
        // The view first receives the value from before the toggle, then the flipped value below;
        // for example, with goalEnabled false the view gets false, then true, and the goal amount
        // is shown.
        editAccountPresenter.view.setGoalEnabled(editAccountPresenter.goalEnabled);
        editAccountPresenter.goalEnabled = !editAccountPresenter.goalEnabled;
        editAccountPresenter.view.closeView();
        editAccountPresenter.view.setGoalEnabled(editAccountPresenter.goalEnabled);
        editAccountPresenter.view.setGoalAmountVisible(editAccountPresenter.goalEnabled);
        editAccountPresenter.updateSaveButton();
    }
}
