/*
 * Saves a payee and then starts the payment. It sends a ScreenState built from the payee form to
 * payeeRepository.get, stores the returned rank, refreshes the payee list state, opens the next
 * page and launches postPayment. A failure anywhere in these steps is logged and shown through
 * showError, with text chosen by its cause.
 */
package nz.co.belretro.droidbanking.payments.payment.logic

import androidx.lifecycle.viewModelScope
import app.accounts.AccountResource
import app.model.ScreenState
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.payments.R

suspend fun PaymentViewModel.postPayeeCoroutine() {
    try {
        val screenState = ScreenState().apply {
            title = payeeForm.accountNumber.value.get()
            body = payeeForm.payeeName()
            imageUrl = state.imageUrl
            footer = "MakeAPayment"
        }

        val resource = payeeRepository.get(screenState)
        state.payeeRank = resource.rank

        payeeListState.errorMessage = null
        onPayeesUpdated()

        startNeedPage()

        // postPayment runs in its own coroutine, so this function does not wait for it and the
        // catch below never sees its failures.
        viewModelScope.launch {
            postPayment()
        }
    } catch (e: Throwable) {
        Logger.tag("PaymentViewModel")
        Logger.debug("postPayee: Payee failed")

        // The account-number branch compares the exception message exactly, so any change to that
        // text falls through to the general message.
        val (title, body) = if (e is NetworkErrorInterceptor.NoInternetConnectionException) {
            resources.getString(R.string.NoInternetConnection) to resources.getString(R.string.NoInternetConnectionErrorMessage)
        } else if (e.message == "Enter a valid account number") {
            resources.getString(R.string.PayeeNotSaved) to resources.getString(R.string.EnterAValidAccountNumber)
        } else {
            resources.getString(R.string.PayeeNotSaved) to resources.getString(R.string.PayeeNotSavedErrorMessage)
        }

        Logger.tag("PaymentViewModel")
        Logger.error(e, title)
        showError(title, body)
    }
}
