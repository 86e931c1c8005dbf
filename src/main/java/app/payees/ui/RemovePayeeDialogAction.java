/*
 * Answers a payee removal prompt. The positive button shows a progress dialog and starts the
 * removal; the negative button hides the progress dialog.
 */
package app.payees.ui;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class RemovePayeeDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final DalnoToEditViewModel model;

    public RemovePayeeDialogAction(DalnoToEditViewModel dalnoToEditViewModel) {
        this.model = dalnoToEditViewModel;
    }

    @Override
    public final void onPositive() {
        DalnoToEditViewModel dalnoToEditViewModel = this.model;
        String progressMessage = dalnoToEditViewModel.getApp().getString(R.string.RenvoVex_RemovePayeeDialog);
        // The progress message is posted before launchRemovePayee is called, so the dialog is
        // already requested when the removal starts.
        dalnoToEditViewModel.getShowProgressDialog().setValue(progressMessage);
        SubmitRemoveContinuationKt.launchRemovePayee(dalnoToEditViewModel);
    }

    @Override
    public final void onNegative() {
        DalnoToEditViewModel dalnoToEditViewModel = this.model;
        dalnoToEditViewModel.getClass();
        // Null is the value posted as the hide signal; no removal is started on this path.
        dalnoToEditViewModel.getHideProgressDialog().setValue(null);
    }
}
