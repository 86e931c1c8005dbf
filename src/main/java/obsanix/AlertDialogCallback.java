package obsanix;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.i_2;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class AlertDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final ObsaNixViewModel viewModel;

    public AlertDialogCallback(final ObsaNixViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Positive hands a new ReorderCoroutine and the view model's scope to i_2.c. Negative only
     * finishes the activity and never reorders.
     */
    @Override
    public void onPositive() {
        i_2.c(ViewModelKt.getViewModelScope(viewModel), null, null, new ReorderCoroutine(viewModel, null), 3);
    }

    @Override
    public void onNegative() {
        viewModel.finishActivity.setValue(null);
    }

}
