/*
 * Turns the two buttons of an alert dialog into updates on a DalnoToEditViewModel and keeps no
 * state of its own beyond that view model.
 */
package app.payees.ui;

import android.app.Activity;
import kotlin.Pair;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ClearStateAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final DalnoToEditViewModel viewModel;

    public ClearStateAction(DalnoToEditViewModel dalnoToEditViewModel) {
        this.viewModel = dalnoToEditViewModel;
    }

    /**
     * Positive clears startDateTimeSettings and keeps the screen open. Negative closes the screen
     * with RESULT_CANCELED.
     */
    @Override
    public final void onPositive() {
        // Only this one value is reset; the view model's other state is left as it is.
        this.viewModel.getStartDateTimeSettings().setValue(null);
    }

    @Override
    public final void onNegative() {
        DalnoToEditViewModel dalnoToEditViewModel = this.viewModel;
        // A new empty intent is created on each tap and paired with the result code.
        dalnoToEditViewModel.getFinishWithResult().setValue(new Pair<>(Activity.RESULT_CANCELED, dalnoToEditViewModel.getAndroidFrameworkClassFactory().newEmptyIntent()));
    }
}
