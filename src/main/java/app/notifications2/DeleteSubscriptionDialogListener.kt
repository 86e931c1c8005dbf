/*
 * Handles the positive button of the delete dialog for the view model's selected subscription, and
 * does nothing when none is selected. It drops "pushNotification" from a copy of the
 * subscription's delivery points. If nothing is left, it deletes the whole subscription remotely.
 * Otherwise it hands the remaining points to DeliveryPointsUpdater. Both paths run in the view
 * model's scope.
 */
package app.notifications2

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class DeleteSubscriptionDialogListener(private val viewModel: SetupNoCriteriaNotificationViewModel) :
    SGMaterialAlertDialogFragment.ActionListener() {

    override fun onPositive() {
        viewModel.selectedSubscription?.let {
            val id: String = it.id
            // ArrayList copies the list, so removing an entry leaves the subscription's own list
            // unchanged.
            val deliveryPoints: MutableList<String> = ArrayList(it.deliveryPointsList)
            // This removes only the first match. For example, ["email", "pushNotification"]
            // becomes ["email"], which takes the update path below.
            deliveryPoints.remove("pushNotification")
            if (deliveryPoints.isEmpty()) {
                viewModel.scope.launch {
                    try {
                        viewModel.showLoadingState()
                        // `== true` treats both a null and a false result as failure.
                        if (viewModel.notificationSubscriptionProvider.removeSubscription(it.id) == true) {
                            viewModel.showSuccessState()
                        } else {
                            viewModel.showError(false)
                        }
                    } catch (e: Exception) {
                        // A no-internet exception selects the no-internet message, and every other
                        // exception selects the generic one.
                        viewModel.showError(e is NetworkErrorInterceptor.NoInternetConnectionException)
                    }
                }
            } else {
                viewModel.scope.launch { DeliveryPointsUpdater(viewModel, id, deliveryPoints).updateDeliveryPoints() }
            }
        }
    }
}
