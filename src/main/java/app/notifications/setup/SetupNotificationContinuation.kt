/*
 * Creates notification subscriptions of the chosen type and amount for every selected account.
 * Each account is first offered to the local list provider, and the subscriptions it returns are
 * stored together. Accounts it has none for are batched into one server request under the session
 * user name. The run ends in the done state, an error, or a delayed done callback when nothing
 * needed the server.
 */
package app.notifications.setup

import analytics.AnalyticsEvent
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class SetupNotificationContinuation(
    private val viewModel: NotificationSetupViewModel
) {
    suspend fun run() {
        try {
            val list = PushNotificationSubscriptionCollectionDTO()

            val subscriptions = ArrayList<PushNotificationSubscriptionFromServerDTO.Subscription>()
            for (account in viewModel.selectedAccounts) {
                // The amount is parsed once per account, so a value that fails to convert ends the
                // whole run in the generic error branch.
                val bigDecimalAmount = BigDecimal(viewModel.amount)

                val setup = viewModel.subscriptionListProvider.createSubscription(
                    viewModel.notificationType, account.accountHash, bigDecimalAmount
                )

                if (setup != null) {
                    subscriptions.add(setup)
                } else {
                    // No local subscription for this account yet: request one from the server
                    val sub = PushNotificationSubscriptionDTO()
                    sub.setSubscriptionTypeId(viewModel.notificationType.subscriptionCode)
                    sub.deliveryPoints.add("pushNotification")
                    // With a null criteria these two assignments are skipped, and the entry is
                    // sent without account or amount.
                    sub.criteria?.account = account.accountHash
                    sub.criteria?.amount = bigDecimalAmount
                    list.subscriptionList.add(sub)
                }
            }

            if (subscriptions.isNotEmpty()) {
                // This runs before the server request, whatever that request later returns.
                viewModel.subscriptionListProvider.setSubscriptions(subscriptions)
            }

            if (list.subscriptionList.isNotEmpty()) {
                val result = viewModel.notificationSubscriptionProvider.createSubscriptions(
                    viewModel.sessionProvider.userName,
                    viewModel.notificationType.subscriptionCode, list
                )
                if (result != null) {
                    // Analytics fire only on a successful server result. Accounts are joined with
                    // the default separator, so accounts "12-3" and "45-6" give "12-3, 45-6".
                    AnalyticsEvent.EventBuilder()
                        .setId("notificationSettings:create.3.success")
                        .putData(
                            "notificationType",
                            viewModel.notificationType.subscriptionCode
                        )
                        .putData(
                            "amount", viewModel.amount.toString()
                        )
                        .putData(
                            "accounts",
                            viewModel.selectedAccounts.joinToString { it.formattedAccountNumber }
                        )
                        .build(viewModel.eventLoggerProvider)
                    viewModel.showDoneState()
                } else {
                    viewModel.showError(false)
                }
            } else {
                // Reached when every account got a local subscription or no account was selected.
                // Done then comes through a tracker created with 300.
                viewModel.delayedCallbackProvider.createTracker(DoneCallback(viewModel), 300)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            viewModel.showError(ex is NetworkErrorInterceptor.NoInternetConnectionException)
        }
    }
}
