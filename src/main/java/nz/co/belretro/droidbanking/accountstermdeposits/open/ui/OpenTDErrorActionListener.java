/*
 * Listens for the actions on the open-term-deposit error alert: confirming and cancelling both end
 * the given activity through finishWithSuccess, so either choice leaves the screen the same way.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class OpenTDErrorActionListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final OpenTermDepositActivity activity;

    public OpenTDErrorActionListener(OpenTermDepositActivity openTermDepositActivity) {
        this.activity = openTermDepositActivity;
    }

    @Override // nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener
    public void onPositive() {
        OpenTermDepositActivity.Companion.finishWithSuccess(this.activity);
    }

    /**
     * Dismissing the dialog without a choice is treated exactly like the positive button.
     */
    @Override // nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener
    public void onCancelled() {
        OpenTermDepositActivity.Companion.finishWithSuccess(this.activity);
    }
}
