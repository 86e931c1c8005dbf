/*
 * Handles the dialog's positive button by sending the user to the system app details settings
 * screen for this package: it reaches the settings presenter through the host's owner, builds the
 * intent with the presenter's factory and starts it through the presenter's navigator in a new
 * task.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.ui;

import android.content.Intent;
import android.net.Uri;

import accounts.edit.AccountSettingsPresenter;

import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;

/**
 * Opens the system details screen of this app.
 */
public final class AppSettingsListener extends BNZMaterialAlertDialogFragment.DialogListener {

    public final AccountImageSelectionActivity.PermissionCallback host;

    public AppSettingsListener(AccountImageSelectionActivity.PermissionCallback host) {
        this.host = host;
    }

    @Override
    public final void onPositiveClick() {
        AccountSettingsPresenter presenter = host.owner.settingsPresenter;
        Intent intent = presenter.settingsFactory.createIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + presenter.context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        presenter.navigator.startActivity(intent);
    }
}
