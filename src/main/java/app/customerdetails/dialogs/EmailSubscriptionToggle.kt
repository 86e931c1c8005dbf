/*
 * Handles the credit card payment-due email switch by changing the matching push notification
 * subscription on the server, then setting the switch to match the outcome. Switching on either
 * adds "email" to an existing subscription's delivery points or creates a new subscription with
 * email only. Switching off removes "email", or deletes the subscription if no delivery point
 * would remain. Each request runs in the view model's coroutine scope, with a progress message set
 * before it and cleared on every path, and every switch change goes through updateCreditCardSwitch
 * with viewModel.emailMissing.
 */
package app.customerdetails.dialogs

import kotlinx.coroutines.launch
import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationDeliveryPointsDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionDTO

class EmailSubscriptionToggle(private val viewModel: NotificationSettingsViewModel, val isAlreadyEnabled: Boolean) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        // A switch built as already enabled makes no request: the missing-email dialog is shown
        // and the switch is set to the opposite of isChecked, undoing the change.
        if (isAlreadyEnabled) {
            viewModel.showMissingEmailWhenSubscribeDialog()
            viewModel.updateCreditCardSwitch(viewModel.emailMissing, !isChecked)
            return
        }
        val subscriptionType = NotificationType.CREDIT_CARD_PAYMENT_DUE
        // A null result selects the create path when switching on, and makes switching off do
        // nothing at all.
        val existingSubscription = viewModel.subscriptionListProvider.findSubscription(subscriptionType)
        if (isChecked) {
            if (existingSubscription != null) {
                val subscriptionId = existingSubscription.id
                // Copied into a new ArrayList so existingSubscription's delivery points are not
                // changed in place before the server answers.
                val newDeliveryPoints =
                    java.util.ArrayList(existingSubscription.deliveryPointsList)
                newDeliveryPoints.add("email")
                viewModel.coroutineScope.launch {
                    try {
                        viewModel.progressMessageEvent.value = viewModel.context.getString(R.string.Notification_Loading)
                        val deliveryPointsRequest = PushNotificationDeliveryPointsDTO(newDeliveryPoints)
                        val success = viewModel.notificationSubscriptionProvider.addDeliveryPoints(subscriptionId, deliveryPointsRequest)
                        // newDeliveryPoints always holds "email" here, so success sets the switch
                        // on and failure sets it off; for example ["push"] becomes
                        // ["push","email"] and a true result leaves the switch on.
                        if (success) {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, newDeliveryPoints.contains("email"))
                        } else {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, !newDeliveryPoints.contains("email"))
                        }
                        viewModel.progressMessageEvent.value = null
                    } catch (e: Exception) {
                        // An exception sets the switch off like a false result, but no error
                        // dialog is shown on this path.
                        viewModel.updateCreditCardSwitch(viewModel.emailMissing, !newDeliveryPoints.contains("email"))
                        viewModel.progressMessageEvent.value = null
                    }
                }
            } else {
                // The new subscription holds only the email delivery point, has its criteria
                // cleared, and is wrapped in a collection for the create call.
                val collectionDTO = PushNotificationSubscriptionCollectionDTO()
                val dto = PushNotificationSubscriptionDTO()
                dto.setSubscriptionTypeId(subscriptionType.subscriptionCode)
                dto.deliveryPoints.add("email")
                dto.clearCriteria()
                collectionDTO.subscriptionList.add(dto)
                viewModel.coroutineScope.launch {
                    try {
                        viewModel.progressMessageEvent.value = viewModel.context.getString(R.string.Notification_Loading)
                        // Created for the session's customer number; any non-null collection
                        // counts as success and turns the switch on.
                        val pushNotificationSubscriptionCollection = viewModel.notificationSubscriptionProvider.createSubscriptions(viewModel.sessionProvider.customerNumber, subscriptionType.subscriptionCode, collectionDTO)
                        if (pushNotificationSubscriptionCollection != null) {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, true)
                        } else {
                            // A null response is logged, the switch is reset to off and the
                            // error dialog is shown; the progress message is still cleared.
                            viewModel.crashlyticsProvider.log("Notifications: NULL response")
                            viewModel.showErrorDialog(viewModel.context.getString(R.string.error_generic))
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, false)
                        }
                        viewModel.progressMessageEvent.value = null
                    } catch (e: java.lang.Exception) {
                        // An exception shows the generic error and sets the switch off, like a
                        // null response but without the log call.
                        viewModel.showErrorDialog(viewModel.context.getString(R.string.error_generic))
                        viewModel.updateCreditCardSwitch(viewModel.emailMissing, false)
                        viewModel.progressMessageEvent.value = null
                    }
                }
            }
        } else if (existingSubscription != null) {
            val subscriptionId = existingSubscription.id
            val newDeliveryPoints = java.util.ArrayList(existingSubscription.deliveryPointsList)
            // ArrayList.remove drops only the first "email" entry; e.g. ["push","email"] becomes
            // ["push"], which is not empty, so the branch below runs.
            newDeliveryPoints.remove("email")
            // With no delivery point left the whole subscription is deleted
            if (newDeliveryPoints.isNotEmpty()) {
                viewModel.coroutineScope.launch {
                    try {
                        viewModel.progressMessageEvent.value = viewModel.context.getString(R.string.Notification_Loading)
                        val deliveryPointsRequest = PushNotificationDeliveryPointsDTO(newDeliveryPoints)
                        // With ["push"] left, contains("email") is false, so success sets the
                        // switch off and a false result or exception sets it on again, with no
                        // error dialog.
                        val success = viewModel.notificationSubscriptionProvider.addDeliveryPoints(subscriptionId, deliveryPointsRequest)
                        if (success) {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, newDeliveryPoints.contains("email"))
                        } else {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, !newDeliveryPoints.contains("email"))
                        }
                        viewModel.progressMessageEvent.value = null
                    } catch (e: Exception) {
                        viewModel.updateCreditCardSwitch(viewModel.emailMissing, !newDeliveryPoints.contains("email"))
                        viewModel.progressMessageEvent.value = null
                    }
                }
            } else {
                viewModel.coroutineScope.launch {
                    try {
                        viewModel.progressMessageEvent.value = viewModel.context.getString(R.string.Notification_Loading)
                        // Only a true result counts as deleted; on false or an exception the
                        // switch is set back on and the generic error dialog is shown.
                        val success = viewModel.notificationSubscriptionProvider.removeSubscription(subscriptionId)
                        if (success) {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, false)
                        } else {
                            viewModel.updateCreditCardSwitch(viewModel.emailMissing, true)
                            viewModel.showErrorDialog(
                                message = viewModel.context.getString(R.string.error_generic)
                            )
                        }
                        viewModel.progressMessageEvent.value = null
                    } catch (e: Exception) {
                        viewModel.updateCreditCardSwitch(viewModel.emailMissing, true)
                        viewModel.progressMessageEvent.value = null
                        viewModel.showErrorDialog(viewModel.context.getString(R.string.error_generic))
                    }
                }
            }
        }
    }
}
