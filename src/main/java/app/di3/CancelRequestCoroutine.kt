/*
 * Checks a request's status through the payment-request API and turns the result into UI. Success
 * fills the state with an info icon and cancelled title and message, then logs a confirmation
 * event. Expired and failed results show their own screens, and any other result changes nothing.
 */
package app.di3

import nz.co.belretro.droidbanking.features.paymentrequests.providers.contracts.CIBAUpdateResult
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.login.R

suspend fun PaymentRequestsViewModel.cancel(requestId : String, requestType : String?) {
    when (paymentRequestApi.checkStatus(requestId)) {
        CIBAUpdateResult.SUCCESS -> {
            state.iconDrawable.set(context.getDrawable(nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info))
            state.titleText.set(context.getString(R.string.PaymentRequests_CancelledTitle))
            // A null requestType is formatted into the message as an empty string.
            state.messageText.set(context.getString(R.string.PaymentRequests_CancelledMessage, requestType ?: ""))
            updateViewState()

            // The event is logged only when flowId is non-null, and that value is sent as
            // DAIflowID.
            flowId?.run {
                eventLogger.logEvent(EventDTO("CIBAOnlinePayment:2.2CancelPaymentConfirmationShown", mapOf("DAIflowID" to this, "eventOrigin" to "system")))
            }
        }
        CIBAUpdateResult.EXPIRED -> showExpired(requestType)

        CIBAUpdateResult.FAILED -> showErrorMessage(requestType)

        else -> {
            //Do nothing
        }
    }
    // Runs after every branch, including the one that does nothing.
    notifyStateChanged()
}
