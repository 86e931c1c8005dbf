/*
 * Saves a new amount for an existing subscription. It shows the setup fields, asks the list
 * provider to create a subscription of the current type for that subscription's account, then
 * replaces the old entry or updates its amount.
 */
package app.notifications.setup

import java.math.BigDecimal
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class SaveNotificationContinuation(
    private val viewModel: NotificationSetupViewModel,
    private val subscription: PushNotificationSubscriptionFromServerDTO.Subscription,
) {
    suspend fun run() {
        try {
            viewModel.showSetupFields()

            val bigDecimalAmount = BigDecimal(viewModel.amount)
            val setup = viewModel.subscriptionListProvider.createSubscription(
                viewModel.notificationType,
                subscription.criteria?.account ?: "",
                bigDecimalAmount
            )

            // A non-null result takes the old subscription's place; on null the old one stays and
            // only its amount is updated.
            if (setup != null) {
                viewModel.replaceSubscription(setup, subscription)
            } else {
                viewModel.updateSubscriptionAmount(subscription)
            }
        } catch (ex: Exception) {
            viewModel.showError(ex is NetworkErrorInterceptor.NoInternetConnectionException)
        }
    }
}
