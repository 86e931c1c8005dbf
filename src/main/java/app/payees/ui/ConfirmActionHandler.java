/*
 * Answers an alert dialog's positive button for a DalnoToEditViewModel. The flag given at
 * construction is its only state besides the view model.
 */
package app.payees.ui;

import android.app.Activity;
import kotlin.Pair;
import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ConfirmActionHandler extends SGMaterialAlertDialogFragment.ActionListener {
    public final boolean confirmed;
    public final DalnoToEditViewModel viewModel;

    /**
     * The parameters come in the order view model, then flag, which is not the order of the
     * fields. The flag cannot change after this.
     */
    public ConfirmActionHandler(DalnoToEditViewModel dalnoToEditViewModel, boolean confirmed) {
        this.confirmed = confirmed;
        this.viewModel = dalnoToEditViewModel;
    }

    /**
     * onNegative is not overridden here, so the negative button keeps the base listener's
     * behaviour.
     */
    @Override
    public final void onPositive() {
        boolean confirmed = this.confirmed;
        DalnoToEditViewModel dalnoToEditViewModel = this.viewModel;
        // Both branches finish with RESULT_CANCELED and a new intent. Only the
        // confirmed branch also posts ActivityFinishEvent(false).
        if (confirmed) {
            dalnoToEditViewModel.getFinishWithResult().setValue(new Pair<>(Activity.RESULT_CANCELED, dalnoToEditViewModel.getAndroidFrameworkClassFactory().newEmptyIntent()));
            dalnoToEditViewModel.getEventBusProvider().post(new ActivityFinishEvent(false));
            return;
        }
        dalnoToEditViewModel.getFinishWithResult().setValue(new Pair<>(Activity.RESULT_CANCELED, dalnoToEditViewModel.getAndroidFrameworkClassFactory().newEmptyIntent()));
    }
}
