/*
 * Handles a tap on the close-account control by logging the action through the presenter and
 * asking the view to show a confirmation dialog.
 */
package accounts.editaccount.listeners;

import android.content.Context;
import android.view.View;

import accounts.edit.EditAccountPresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;

public final class CloseConfirmClickListener implements View.OnClickListener {

    public final EditAccountFragment fragment;

    public CloseConfirmClickListener(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditAccountPresenter editAccountPresenter = this.fragment.presenter;
        // The log entry is written when the tap happens, before the user confirms or cancels.
        editAccountPresenter.messageLogger.logInfo("CloseAccount");
        EditAccountPresenter.EditAccountView editAccountView = editAccountPresenter.view;
        Context context = editAccountPresenter.context;
        // All four strings are resolved from resources with the presenter's context and passed as
        // title, message, confirm label and cancel label, in that order.
        editAccountView.showConfirmation(context.getString(R.string.EditAccount_ConfirmCloseTitle), context.getString(R.string.EditAccount_ConfirmCloseMessage), context.getString(R.string.Confirm), context.getString(R.string.Cancel));
    }
}
