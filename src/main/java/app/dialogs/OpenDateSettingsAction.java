package app.dialogs;

import android.content.Intent;
import android.provider.Settings;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class OpenDateSettingsAction extends SGMaterialAlertDialogFragment.ActionListener {

    public final ContactUsViewLogic host;

    public OpenDateSettingsAction(final ContactUsViewLogic host) {
        this.host = host;
    }

    /**
     * Declining lets the host view logic go (disconnect).
     */
    @Override
    public final void onNegative() {
        host.disconnect();
    }

    /**
     * Accepting opens the system date settings screen through the host's view.
     */
    @Override
    public final void onPositive() {
        host.view.startIntent(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
