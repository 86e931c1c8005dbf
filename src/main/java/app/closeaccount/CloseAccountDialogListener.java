package app.closeaccount;

import account.closeaccount.CloseAccountView;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Handles the positive button of the close-account confirmation dialog by starting the close
 * request.
 */
public final class CloseAccountDialogListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final CloseAccountViewLogic logic;

    public CloseAccountDialogListener(CloseAccountViewLogic comp) {
        super();
        this.logic = comp;
    }

    @Override
    public final void onPositive() {
        // The flag and the listener are set before transferAndCloseAccount is called, so a callback that
        // arrives immediately finds both in place.
        CloseAccountViewLogic comp = this.logic;
        comp.closeInProgress = true;
        comp.view.showConfirmationMessage(comp.context.getString(R.string.CloseAccount_CloseAccountDialog));
        CloseAccountView.CloseAccountListener listener = comp.callbacks;
        CloseAccountView service = comp.closeAccountService;
        service.setCloseListener(listener);
        service.transferAndCloseAccount(comp.selectedAccountHash,
                comp.accountHash);
    }
}
