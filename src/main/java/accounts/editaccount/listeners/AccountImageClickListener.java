/*
 * Turns a tap on the account image into a request, through the presenter's view, to finish with an
 * intent for the image selection screen.
 */
package accounts.editaccount.listeners;

import android.content.Intent;
import android.view.View;

import accounts.edit.EditAccountPresenter;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.AccountImageSelectionActivity;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;

public final class AccountImageClickListener implements View.OnClickListener {

    public final EditAccountFragment fragment;

    public AccountImageClickListener(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditAccountPresenter editAccountPresenter = this.fragment.presenter;
        Intent intent = new Intent(editAccountPresenter.context, AccountImageSelectionActivity.class);
        // The intent is built with the presenter's context and handed to the view with result code
        // 1099; the view decides how that result is delivered.
        editAccountPresenter.view.setResultAndFinish(1099, intent);
    }
}
