/*
 * Dialog listener whose positive button deletes the subscription currently held by the view model.
 */
package app.notifications.setup;

import coroutines.CoroutineLauncher;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DeleteSubscriptionAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final NotificationSetupViewModel viewModel;

    public DeleteSubscriptionAction(NotificationSetupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPositive() {
        // Reads the field at click time, not at construction. If it is null by then, confirming
        // does nothing.
        PushNotificationSubscriptionFromServerDTO.Subscription subscription = this.viewModel.subscription;
        if (subscription != null) {
            this.viewModel.deleteNotification(subscription);
        }
    }
}
