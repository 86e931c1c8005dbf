/*
 * Positive-button handler for a notification settings dialog that either ends the screen or
 * refreshes its switches.
 */
package app.customerdetails.dialogs;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DialogDismissAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final NotificationSettingsViewModel viewModel;

    public DialogDismissAction(NotificationSettingsViewModel notificationSettingsViewModel) {
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final void onPositive() {
        NotificationSettingsViewModel viewModel = this.viewModel;
        // When firstLoad is true the finish event fires; otherwise the switches are refreshed from
        // the current subscription list.
        if (viewModel.firstLoad) {
            viewModel.getFinishEvent().setValue(null);
        } else {
            viewModel.refreshSwitches(viewModel.getSubscriptionList());
        }
    }
}
