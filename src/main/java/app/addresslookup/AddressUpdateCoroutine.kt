/*
 * Saves the prepared addresses for viewModel.customerDTO's customer number through
 * customerAddressService and reports the outcome back through the view model's fields. On success
 * it stores the addresses with sessionProvider, posts updateSuccessEvent and logs an event named
 * for postal or residential. Every failure, including a non-successful response, ends in the catch
 * block, which clears isSaving and shows a dialog that cannot be dismissed. The view model creates
 * one for each save and runs update on its own scope.
 */
package app.addresslookup

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class AddressUpdateCoroutine constructor(
    private val viewModel: AddressLookupViewModel,
    private val addressesDto: CustomerAddressesDTO
) {
    suspend fun update() {
        try {
            val customerNumber = viewModel.customerDTO.customerNumber
            val response = viewModel.customerAddressService.updateCustomerAddresses(
                customerNumber,
                addressesDto
            )

            // A non-successful response is logged through crashlyticsProvider and then thrown, so
            // it takes the same catch path as network exceptions. A missing error body appears as
            // "null" in the message.
            if (!response.isSuccessful) {
                val error =
                    Throwable(
                        "LOPi error: ${response.code()} " +
                            "postal update ${viewModel.isPostal}: " +
                            "${response.errorBody()?.string()}"
                    )
                viewModel.crashlyticsProvider.logError(error)
                throw error
            }

            // Runs only after a successful response, so sessionProvider never receives addresses
            // that the service rejected.
            viewModel.sessionProvider.setCustomerAddresses(addressesDto)

            viewModel.updateSuccessEvent.value =
                AddressLookupViewModel.UpdateSuccessEvent(
                    viewModel.context.getString(R.string.AddressLookup_ConfirmationText),
                    viewModel.customerDTO
                )

            viewModel.eventLoggerProvider.logEvent(
                EventDTO(
                    if (viewModel.isPostal) "AddressUpdatePostLookupAndroid" else "AddressUpdateResLookupAndroid",
                    mapOf("addressType" to if (viewModel.isPostal) "Postal" else "Residential")
                )
            )
        } catch (throwable: Throwable) {
            // NoInternetConnectionException and ServerUnreachableException get their own texts,
            // and any other throwable, including the non-successful response thrown above, gets
            // the service-unavailable text.
            val messageId =
                when (throwable) {
                    is NetworkErrorInterceptor.NoInternetConnectionException -> R.string.LogonConnectionErrors_WifiTurnedOff
                    is NetworkErrorInterceptor.ServerUnreachableException -> R.string.LogonConnectionErrors_BNZServerFailure
                    else -> R.string.AddressChange_ServiceUnavailable
                }
            viewModel.isSaving.set(false)

            viewModel.showAlertDialogEvent.value = DialogParams().apply {
                this.message = viewModel.context.getString(messageId)
                this.positiveText = viewModel.context.getString(R.string.Ok)
                this.cancelable = false
            }
        }
    }
}
