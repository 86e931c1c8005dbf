/*
 * Dialog action for a SecondFactorAuthDelegateViewModel. The positive button posts an intent for
 * the system date settings screen to startIntent and then clears the alert dialog value. The
 * negative button only clears it.
 */
package app.webform.ui;

import nz.co.belretro.droidbanking.apply.web.logic.models.SecondFactorAuthDelegateViewModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DateSettingsAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final SecondFactorAuthDelegateViewModel model;

    public DateSettingsAction(SecondFactorAuthDelegateViewModel secondFactorAuthDelegateViewModel) {
        this.model = secondFactorAuthDelegateViewModel;
    }

    @Override
    public void onNegative() {
        this.model.getAlertDialog().setValue(null);
    }

    @Override
    public void onPositive() {
        SecondFactorAuthDelegateViewModel secondFactorAuthDelegateViewModel = this.model;
        // The intent comes from the view model's framework class factory and is posted before the
        // dialog value is cleared.
        secondFactorAuthDelegateViewModel.getStartIntent().setValue(secondFactorAuthDelegateViewModel.getAndroidFrameworkClassFactory().newActionIntent("android.settings.DATE_SETTINGS"));
        this.model.getAlertDialog().setValue(null);
    }
}
