package app.dialogs;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissAction extends SGMaterialAlertDialogFragment.ActionListener {

    public final ContactUsViewLogic host;

    public DismissAction(final ContactUsViewLogic host) {
        this.host = host;
    }

    /**
     * Only the positive button is handled here; it lets the host view logic go (disconnect).
     */
    @Override
    public final void onPositive() {
        host.disconnect();
    }
}
