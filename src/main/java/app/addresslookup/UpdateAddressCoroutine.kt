/*
 * Sends the edited addresses for the view model's customer to the address service and turns the
 * outcome into UI events. On success, the new addresses go to sessionProvider, a success event is
 * posted and an analytics event is logged. Any thrown error, including a rejected response, ends
 * in a non-cancelable alert, while coroutine cancellation passes through.
 */
package app.addresslookup

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import kotlin.coroutines.cancellation.CancellationException

/**
 * A suspending function that is responsible for updating the [CustomerAddressesDTO] via
 * the customer address service
 * @param customerDTO [CustomerAddressesDTO] model containing the updated information
 */
internal suspend fun AddressChangeViewModel.updateAddress(customerDTO: CustomerAddressesDTO) {
    try {
        // The parameter shadows the view model's customerDTO, so the customer number comes from
        // this.customerDTO on the extension receiver, not from the new addresses.
        with(customerAddressService.updateCustomerAddresses(this.customerDTO.customerNumber, customerDTO)) {
            // A rejected response is logged here and then thrown; the catch below maps it to the
            // service-unavailable message, because it is neither of the two network exceptions.
            if (isSuccessful.not()) {
                val restError = errorBody()?.string()
                val code = code()
                val throwable = Throwable("LOPi error: $code postal update ${isPostal}: $restError")
                // Report the failure before it is shown to the user
                crashlyticsProvider.logError(throwable)
                throw throwable
            }

            // The stored addresses are the parameter, while the success event carries the view
            // model's own customerDTO, reached through the labelled receiver because this is the
            // response inside with.
            sessionProvider.setCustomerAddresses(customerDTO)

            // Show success message
            updateSuccess.value =
                AddressChangeViewModel.UpdateSuccessEvent(
                    context.getString(R.string.AddressChange_Updated),
                    this@updateAddress.customerDTO
                )
            // With isPostal true, the logged event is AddressUpdatePostManualAndroid with
            // addressType Postal; otherwise it is the residential pair.
            val eventName = if (isPostal) {
                "AddressUpdatePostManualAndroid"
            } else {
                "AddressUpdateResManualAndroid"
            }
            val addressTypeValue = if (isPostal) {
                "Postal"
            } else {
                "Residential"
            }
            eventLoggerProvider.logEvent(
                EventDTO(
                    eventName,
                    mapOf("addressType" to addressTypeValue)
                )
            )
        }
    } catch (throwable: Throwable) {
        // Rethrowing cancellation keeps the scope cancel from onCleared from being shown as an
        // alert.
        if (throwable is CancellationException) throw throwable
        val message = when (throwable) {
            is NetworkErrorInterceptor.NoInternetConnectionException -> {
                R.string.LogonConnectionErrors_WifiTurnedOff
            }
            is NetworkErrorInterceptor.ServerUnreachableException -> {
                R.string.LogonConnectionErrors_BNZServerFailure
            }
            else -> {
                R.string.AddressChange_ServiceUnavailable
            }
        }

        // Only this failure path clears loading; the success path does not touch it in this
        // function.
        loading.set(false)
        showAlertDialog.value =
            SGMaterialAlertDialogFragment
                .DialogParams()
                .apply {
                    this.message = context.getString(message)
                    positiveText = context.getString(R.string.Ok)
                    cancelable = false
                }
    }
}
