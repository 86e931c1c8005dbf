package nz.co.belretro.droidbanking.features.customwwwform.logic;

import android.content.Intent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Handles the date settings dialog's buttons. Both buttons close the form, as the second factor
 * check could not run.
 */
public final class DateSettingsDialogListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final CustomWwwFormViewLogic viewLogic;

    public DateSettingsDialogListener(final CustomWwwFormViewLogic viewLogic) {
        this.viewLogic = viewLogic;
    }

    @Override
    public final void onPositive() {
        // Opens the system date and time settings screen before dismissing.
        viewLogic.view.startActivityForResult(new Intent("android.settings.DATE_SETTINGS"));
        viewLogic.view.closeForm();
    }

    @Override
    public final void onNegative() {
        viewLogic.view.closeForm();
    }
}
