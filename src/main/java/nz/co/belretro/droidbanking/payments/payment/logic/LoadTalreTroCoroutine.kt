/*
 * Adds a suspend step to PaymentViewModel that calls payeeRepository.refresh. On success it clears
 * payeeListState's error and calls onPayeesUpdated; on failure it stores one of two error strings.
 */
package nz.co.belretro.droidbanking.payments.payment.logic

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.payments.R

/**
 * Refreshes the bill payees and records the error message to show when that fails.
 */
suspend fun PaymentViewModel.loadTalreTroCoroutine() {
    try {
        payeeRepository.refresh()
        // The error is cleared before onPayeesUpdated runs, so the update never sees a message
        // left over from an earlier failure.
        payeeListState.errorMessage = null
        onPayeesUpdated()
    } catch (e: Exception) {
        // A lost connection gets its own text, and any other Exception falls to the general
        // message.
        if (e is NetworkErrorInterceptor.NoInternetConnectionException) {
            payeeListState.errorMessage = resources.getString(R.string.PayeeLoadInternetError)
        } else {
            payeeListState.errorMessage = resources.getString(R.string.PayeeLoadGeneralError)
        }
    }
}
