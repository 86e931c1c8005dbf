/*
 * Mirrors the nickname field into the presenter on each edit, decides whether it differs from the
 * saved nickname, and enables saving when either the nickname or the goal has changed.
 */
package accounts.editaccount.listeners;

import android.text.Editable;

import accounts.edit.EditAccountPresenter;
import app.banking.ui.SimpleTextWatcher;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class AccountNumberTextWatcher extends SimpleTextWatcher {

    public final EditAccountFragment fragment;

    public AccountNumberTextWatcher(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        EditAccountFragment editAccountFragment = this.fragment;
        EditAccountPresenter editAccountPresenter = editAccountFragment.presenter;
        String nickname = editAccountPresenter.nickname = editAccountFragment.nicknameEditText.getText().toString();
        Account account = editAccountPresenter.account;
        boolean changed;
        // With no loaded account or a non-editable nickname, the nickname never counts as changed.
        if (account != null && editAccountPresenter.nicknameEditable) {
            // Without a saved nickname, any non-blank entry counts as a change.
            if (account.nickname != null || StringUtil.isBlank(nickname)) {
                String savedNickname = editAccountPresenter.account.nickname;
                // Example: with saved "Savings", typing "Savings" gives false and typing "Bills"
                // gives true; with no saved nickname and a blank entry, savedNickname is null, so
                // the result is false.
                changed = savedNickname != null && !savedNickname.equals(editAccountPresenter.nickname);
            } else {
                changed = true;
            }
        } else {
            changed = false;
        }
        editAccountPresenter.nicknameChanged = changed;
        // The button state is set directly here rather than through updateSaveButton, combining
        // this result with the presenter's goalChanged flag.
        editAccountPresenter.view.setSaveButtonEnabled(changed || editAccountPresenter.goalChanged);
    }
}
