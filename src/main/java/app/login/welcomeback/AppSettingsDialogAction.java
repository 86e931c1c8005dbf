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
        // 268468224 is 0x10008000, FLAG_ACTIVITY_NEW_TASK (0x10000000) plus
        // FLAG_ACTIVITY_CLEAR_TASK (0x8000); setFlags replaces any earlier flags.
        intent.setFlags(268468224);

        // Set the launch intent event with the created intent
        fragment.launchIntentEvent.setValue(intent);
    }
}
