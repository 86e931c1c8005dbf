package app.payees.ui;

import core.ValuePair;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ClearStateAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final DalnoToEditViewModel viewModel;

    public ClearStateAction(DalnoToEditViewModel dalnoToEditViewModel) {
        this.viewModel = dalnoToEditViewModel;
    }

    /**
     * Positive clears startDateTimeSettings and keeps the screen open. Negative closes the screen
     * with result code 0.
     */
    @Override
    public final void onPositive() {
        this.viewModel.startDateTimeSettings.setValue(null);
    }

    @Override
    public final void onNegative() {
        DalnoToEditViewModel dalnoToEditViewModel = this.viewModel;
        dalnoToEditViewModel.finishWithResult.setValue(new ValuePair<>(0, dalnoToEditViewModel.androidFrameworkClassFactory.createIntent()));
    }
}
