/*
 * Positive-button handler that dismisses the presenter's view when the dialog is confirmed; it
 * holds no state of its own.
 */
package accountsummary;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final AccountSummaryPresenter logic;

    public DismissDialogCallback(AccountSummaryPresenter logic) {
        this.logic = logic;
    }

    @Override
    public final void onPositive() {
        logic.view.dismiss();
    }
}
