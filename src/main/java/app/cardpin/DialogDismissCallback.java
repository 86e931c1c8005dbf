/*
 * Dialog action listener tied to one CalsaVanVerifyViewModel; when the dialog is dismissed, it
 * sets that view model's navigateBack value to null, mirroring ClearValueOnDismiss.
 */
package app.cardpin;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DialogDismissCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final CalsaVanVerifyViewModel viewModel;

    public DialogDismissCallback(CalsaVanVerifyViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onDismissed() {
        viewModel.navigateBack.setValue(null);
    }
}
