/*
 * Reacts to the positive button of a style-guide alert dialog by handing the welcome view model an
 * intent that opens the Android developer options screen.
 */
package app.login;

import android.content.Intent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DevSettingsDialogListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final WelcomeViewModel viewModel;

    public DevSettingsDialogListener(WelcomeViewModel welcomeViewModel) {
        this.viewModel = welcomeViewModel;
    }

    @Override // nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener
    public final void onPositive() {
        WelcomeViewModel welcomeViewModel = this.viewModel;
        // The intent is built through the view model's androidFrameworkClassFactory and set on
        // launchActivityLive, so whatever observes that value does the actual launch.
        welcomeViewModel.launchActivityLive.setValue(welcomeViewModel.androidFrameworkClassFactory.newActionIntent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
    }
}
