/*
 * Copies the goal amount field's text into the presenter whenever the watched text changes, then
 * has the presenter refresh the save button.
 */
package accounts.editaccount.listeners;

import android.text.Editable;

import accounts.edit.EditAccountPresenter;
import app.banking.ui.SimpleTextWatcher;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;

public final class AccountNameTextWatcher extends SimpleTextWatcher {

    public final EditAccountFragment fragment;

    public AccountNameTextWatcher(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        EditAccountFragment editAccountFragment = this.fragment;
        EditAccountPresenter editAccountPresenter = editAccountFragment.presenter;
        // The editable argument is not used; the text is read fresh from goalAmountEditText, so
        // the presenter holds that field's full current string before updateSaveButton runs.
        editAccountPresenter.goalAmount = editAccountFragment.goalAmountEditText.getText().toString();
        editAccountPresenter.updateSaveButton();
    }
}
