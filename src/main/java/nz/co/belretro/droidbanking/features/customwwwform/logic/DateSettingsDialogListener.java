package nz.co.belretro.droidbanking.features.customwwwform.logic;

import android.content.Intent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Handles the date settings dialog's buttons. Both buttons dismiss it through
 * viewLogic.dialogHandler.
 */
public final class DateSettingsDialogListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final CustomWwwFormViewLogic viewLogic;

    public DateSettingsDialogListener(final CustomWwwFormViewLogic viewLogic) {
        this.viewLogic = viewLogic;
    }

    @Override
    public final void onPositive() {
        // Opens the system date and time settings screen before dismissing.
        viewLogic.navigator.startActivity(new Intent("android.settings.DATE_SETTINGS"));
        viewLogic.dialogHandler.dismiss();
    }

    @Override
    public final void onNegative() {
        viewLogic.dialogHandler.dismiss();
    }
}
