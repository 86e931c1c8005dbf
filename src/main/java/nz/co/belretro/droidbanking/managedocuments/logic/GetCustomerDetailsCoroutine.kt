/*
 * Loads the customer details, keeps the first customer of type INDIVIDUAL in customerDto, and then
 * calls launchPostDeliveryOptions.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState
import kotlin.coroutines.cancellation.CancellationException

suspend fun TurnPaperOnOrOffViewModel.getCustomerDetails() {
    try {
        val customerDetailsResponse = customerDetailsApi.fetchCustomerDetails()
        val customerDto: CustomerDTO =
            customerDetailsResponse.body()?.customers?.firstOrNull {
                it.type == "INDIVIDUAL"
            } ?: error("customerDetailsService.getCustomerDetails returns null or empty list")
        this.customerDto = customerDto
        launchPostDeliveryOptions()
    } catch (e: NoInternetConnectionException) {
        setScreenState(ScreenState.Error(context.getString(R.string.NoInternetConnection_Message)))
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of showing an error
        // screen.
        if (e is CancellationException) throw e
        setScreenState(ScreenState.Error(null))
    }
}
