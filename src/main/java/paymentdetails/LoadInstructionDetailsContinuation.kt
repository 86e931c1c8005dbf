/*
 * Fetches a payment instruction by id and passes it to onPaymentLoaded, turning each failure into
 * a user-facing message. It must run in a coroutine. A validation error shows its own message, or
 * a generic one if it has none. A network failure hides loading and calls the listener's
 * onLoadFailed instead of showError. A missing connection and an illegal argument each get their
 * own string. Any other exception falls back to the generic message.
 */
package paymentdetails

import app.errors2.NetworkException
import app.errors2.ValidationException
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException

suspend fun PaymentDetailsBaseViewLogic.loadPaymentInstructionDetails(instructionId: String) {
    try {
        val payment = instructionRequests.requestPaymentInstructionDetails(instructionId)

        onPaymentLoaded(payment)
    } catch (e: ValidationException) {
        val errorMessage = e.message ?: context.getString(R.string.Payments_Provider_GenericRequestFailed)

        showError(errorMessage)
    } catch (e: NetworkException) {
        val errorMessage = context.getString(R.string.Payments_Provider_GenericRequestFailed)

        hideLoading()

        listener!!.onLoadFailed(errorMessage)
    } catch (e: NoInternetConnectionException) {
        showError(context.getString(R.string.Payments_Provider_NoInternetConnection_Message))
    } catch (e: IllegalArgumentException) {
        showError(context.getString(R.string.Payments_Provider_RequestFailed))
    } catch (e: Exception) {
        showError(context.getString(R.string.Payments_Provider_GenericRequestFailed))
    }
}
