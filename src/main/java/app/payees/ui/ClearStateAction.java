package app.payees.ui;

import kotlin.Pair;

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
        this.viewModel.getStartDateTimeSettings().setValue(null);
    }

    @Override
    public final void onNegative() {
        DalnoToEditViewModel dalnoToEditViewModel = this.viewModel;
        dalnoToEditViewModel.getFinishWithResult().setValue(new Pair<>(0, dalnoToEditViewModel.getAndroidFrameworkClassFactory().newEmptyIntent()));
    }
}
