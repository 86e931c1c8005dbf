/*
 * Handles a dialog action on the payment screen by setting the view model's dialogState.visible
 * flag to false, which hides the dialog.
 */
package nz.co.belretro.droidbanking.payments.payment.logic;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final PaymentViewModel viewModel;

    public DismissDialogAction(PaymentViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onAction() {
        this.viewModel.content.dialogState.visible.set(false);
    }
}
