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
     * Declining closes the host's event bus.
     */
    @Override
    public final void onNegative() {
        host.eventBus.close();
    }

    /**
     * Accepting opens the system date settings screen through the host navigator.
     */
    @Override
    public final void onPositive() {
        host.navigator.launch(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
