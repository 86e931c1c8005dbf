/*
 * Text watcher that, after any edit, asks the PrincipalAmountViewModel to refresh accounts and
 * validate with the argument false; the other callbacks come from EmptyTextWatcher.
 */
package app.di17;

import android.text.Editable;

import nz.co.belretro.droidbanking.util.EmptyTextWatcher;

public final class OwnerTextWatcher extends EmptyTextWatcher {
    public final PrincipalAmountViewModel viewModel;

    public OwnerTextWatcher(PrincipalAmountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.viewModel.refreshAccountsAndValidate(false);
    }
}
