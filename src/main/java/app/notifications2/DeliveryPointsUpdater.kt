/*
 * Registers the given delivery points for a customer through the view model's subscription
 * provider, moving the view model from loading to success or error.
 */
package app.notifications2

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationDeliveryPointsDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class DeliveryPointsUpdater(
  private val viewModel: SetupNoCriteriaNotificationViewModel,
  private val customerId: String,
  private val deliveryPoints: List<String>
) {

  suspend fun updateDeliveryPoints() {

    try {
      viewModel.showLoadingState()

      val addSuccess = viewModel.notificationSubscriptionProvider.addDeliveryPoints(
        customerId,
        PushNotificationDeliveryPointsDTO(deliveryPoints)
      )

      when (addSuccess) {

        true -> {
          viewModel.logSubscriptionCreated()
          viewModel.showSuccessState()
        }
        // A false result is reported as a general failure, not as a connection problem.
        false -> viewModel.showError(noInternet = false)
      }
    }
    catch (e: Exception) {
      // Only NoInternetConnectionException is flagged as no-internet; any other exception shows
      // the general error.
      viewModel.showError(noInternet = e is NetworkErrorInterceptor.NoInternetConnectionException)
    }
  }
}
