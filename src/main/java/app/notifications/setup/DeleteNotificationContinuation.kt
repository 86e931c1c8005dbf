/*
 * Deletes one subscription by id through the view model's provider, then shows the done state on
 * true and an error otherwise.
 */
package app.notifications.setup

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class DeleteNotificationContinuation(
    private val viewModel: NotificationSetupViewModel,
    private val subscription: PushNotificationSubscriptionFromServerDTO.Subscription
) {
    suspend fun run() {
        try {
            viewModel.showSetupFields()
            val result = viewModel.notificationSubscriptionProvider.removeSubscription(subscription.id)
            if (result) {
                viewModel.showDoneState()
            } else {
                viewModel.showError(false)
            }
        } catch (ex: Exception) {
            // Any thrown exception lands here. The flag is true only for a missing internet
            // connection, so a false result and other failures look alike.
            viewModel.showError(ex is NetworkErrorInterceptor.NoInternetConnectionException)
        }
    }
}
