/*
 * Dialog action listener tied to one CalsaVanEntryViewModel; when the dialog is dismissed, it sets
 * that view model's navigateBackEvent value to null.
 */
package app.cardpin;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ClearValueOnDismiss extends SGMaterialAlertDialogFragment.ActionListener {
    public final CalsaVanEntryViewModel viewModel;

    public ClearValueOnDismiss(CalsaVanEntryViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onDismissed() {
        viewModel.navigateBackEvent.setValue(null);
    }
}
