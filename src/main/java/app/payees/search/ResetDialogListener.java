package app.payees.search;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ResetDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final PayeeSearchViewModel viewModel;

    public ResetDialogListener(PayeeSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPositive() {
        // Posts result code 0 with a facade-created intent. The negative button keeps the base
        // class behaviour.
        viewModel.intentResultEvents.setValue(new kotlin.Pair<>(0, viewModel.androidFrameworkClassFactory.newEmptyIntent()));
    }
}
