package accountsummary;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Only closes the view. No other state changes.
 */
public final class DismissDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final AccountSummaryViewLogic logic;

    public DismissDialogCallback(AccountSummaryViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public final void onClick() {
        logic.view.dismiss();
    }
}
