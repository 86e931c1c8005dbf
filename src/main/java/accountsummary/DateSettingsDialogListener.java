/*
 * Button handler for the date-settings dialog. The negative button tells the presenter's view that
 * the prompt was declined. The positive button builds an intent for the system date and time
 * settings screen and hands it to the view to open.
 */
package accountsummary;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DateSettingsDialogListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final AccountSummaryPresenter presenter;

    public DateSettingsDialogListener(AccountSummaryPresenter outer) {
        presenter = outer;
    }

    @Override
    public final void onNegative() {
        presenter.view.onDateSettingsDeclined();
    }

    @Override
    public final void onPositive() {
        AccountSummaryPresenter accountSummaryPresenter = presenter;
        accountSummaryPresenter.view.openSettings(accountSummaryPresenter.configurationProvider.newActionIntent("android.settings.DATE_SETTINGS"));
    }
}
