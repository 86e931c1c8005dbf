/*
 * Listens for a style-guide alert dialog being cancelled and passes that on to the shared view
 * model. An initialised view model gets a finish event, and one that is not initialised has its
 * loading flag cleared.
 */
package app.alert;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class AlertDialogHelper extends SGMaterialAlertDialogFragment.ActionListener {
    public final ManageDocumentsConfirmViewModel viewModel;

    public AlertDialogHelper(ManageDocumentsConfirmViewModel viewModel) {
        super();

        this.viewModel = viewModel;
    }

    @Override
    public final void onCancelled() {
        ManageDocumentsConfirmViewModel manageDocumentsConfirmViewModel = this.viewModel;

        // The finish event carries null. Observers react to the event being emitted, not to any
        // value it holds.
        if (manageDocumentsConfirmViewModel.initialised) {
            manageDocumentsConfirmViewModel.getFinishEvent().setValue(null);
        } else {
            manageDocumentsConfirmViewModel.getLoading().set(false);
        }
    }
}
