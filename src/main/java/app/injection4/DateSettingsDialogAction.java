/*
 * Button handler for a dialog on ZensaZoAccountSummaryViewModel. The negative button clears
 * pendingDialog, while the positive one sets dateSettingsIntent to an intent for Android's date
 * settings screen and leaves the dialog in place.
 */
package app.injection4;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DateSettingsDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final ZensaZoAccountSummaryViewModel host;

    public DateSettingsDialogAction(ZensaZoAccountSummaryViewModel zensaZoAccountSummaryViewModel) {
        this.host = zensaZoAccountSummaryViewModel;
    }

    @Override
    public final void onNegative() {
        this.host.pendingDialog.setValue(null);
    }

    @Override
    public final void onPositive() {
        ZensaZoAccountSummaryViewModel host = this.host;
        host.dateSettingsIntent.setValue(host.androidFacade.newActionIntent("android.settings.DATE_SETTINGS"));
    }
}
