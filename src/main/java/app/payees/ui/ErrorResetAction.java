package app.payees.ui;

import android.app.Activity;
import kotlin.Pair;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ErrorResetAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final DalnoToEditViewModel viewModel;

    public ErrorResetAction(DalnoToEditViewModel dalnoToEditViewModel) {
        this.viewModel = dalnoToEditViewModel;
    }

    /**
     * Acknowledging the error closes the screen with RESULT_CANCELED and a new
     * intent. The action is not retried.
     */
    @Override
    public final void onPositive() {
        DalnoToEditViewModel dalnoToEditViewModel = this.viewModel;
        dalnoToEditViewModel.getFinishWithResult().setValue(new Pair<>(Activity.RESULT_CANCELED, dalnoToEditViewModel.getAndroidFrameworkClassFactory().newEmptyIntent()));
    }
}
