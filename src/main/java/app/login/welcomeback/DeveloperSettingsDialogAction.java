/*
 * Answers the dialog's positive button by building an intent for the system developer-options
 * settings action and posting it as the launchIntentEvent value of the WelcomeBackViewModel held
 * in the field named fragment.
 */
package app.login.welcomeback;

import android.content.Intent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DeveloperSettingsDialogAction extends SGMaterialAlertDialogFragment.ActionListener {

    public final WelcomeBackViewModel fragment;

    public DeveloperSettingsDialogAction(WelcomeBackViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        WelcomeBackViewModel viewModel = this.fragment;
        Intent intent = viewModel.androidFrameworkClassFactory.newActionIntent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        viewModel.launchIntentEvent.setValue(intent);
    }
}
