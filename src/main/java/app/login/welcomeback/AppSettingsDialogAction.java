package app.login.welcomeback;

import android.content.Intent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class AppSettingsDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final WelcomeBackViewModel fragment;

    public AppSettingsDialogAction(WelcomeBackViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        WelcomeBackViewModel fragment = this.fragment;

        // Create an intent using the framework factory and set FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        Intent intent = fragment.androidFrameworkClassFactory.newIntentForClass(fragment.application,
                fragment.componentResolutionProvider.getLoginActivity());
        // setFlags replaces any earlier flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Set the launch intent event with the created intent
        fragment.launchIntentEvent.setValue(intent);
    }
}
