/*
 * Asks the payment-request API to update a request's status and turns the result into UI. Success
 * fills the state with a success icon, title and message, then logs an authorised event. Expired
 * and failed results show their own screens, and any other result changes nothing.
 */
package app.di3

import nz.co.belretro.droidbanking.features.paymentrequests.providers.contracts.CIBAUpdateResult
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.login.R

suspend fun PaymentRequestsViewModel.approve(requestId : String, requestType : String?) {
    when (paymentRequestApi.updateStatus(requestId)) {
        CIBAUpdateResult.SUCCESS -> {
            state.iconDrawable.set(context.getDrawable(nz.co.belretro.droidbanking.R.drawable.sg_icon_status_success))
            state.titleText.set(context.getString(R.string.PaymentRequests_ApprovedTitle))
            // A null requestType is formatted into the message as an empty string.
            state.messageText.set(context.getString(R.string.PaymentRequests_ApprovedMessage, requestType ?: ""))
            updateViewState()

            // The event is logged only when flowId is non-null, and that value is sent as
            // DAIflowID.
            flowId?.run {
                eventLogger.logEvent(EventDTO("CIBAOnlinePayment:5.PaymentAuthorisedShown", mapOf("DAIflowID" to this, "eventOrigin" to "system")))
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
