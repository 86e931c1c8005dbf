/*
 * Loads term deposit rates into the form state, updates amount limits, clears the loading flag and
 * moves to step 1. Any failure except cancellation is logged and leaves loading on, submit
 * disabled and a generic error shown.
 */
package app.di17

import app.logging5.EventLoggerProvider
import kotlin.coroutines.cancellation.CancellationException
import nz.co.belretro.droidbanking.R

suspend fun uiInitialised(viewModel: OpenTermDepositActivityViewModel) {
    with(viewModel) {
        try {
            with(formState) {
                rates = termDepositService.getTermDepositRates().rates
                updateAmountLimits()
                isLoading.set(false)
                setStep(1)
            }
        } catch (e: Throwable) {
            // Rethrown so scope cancellation ends the coroutine instead of showing a rates error.
            if (e is CancellationException) throw e
            EventLoggerProvider.EventBuilder().apply {
                setId("TDOpen:ratesError")
                putData("reason", e.localizedMessage)
            }.build(eventLoggerProvider)
            isLoading.set(true)
            submitEnabled.set(false)
            generalError.set(context.getString(R.string.Error_GenericNonFatal))
        }
    }
}
