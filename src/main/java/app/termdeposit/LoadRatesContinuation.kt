package app.termdeposit

import analytics.AnalyticsEvent.EventBuilder
import android.app.Application
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountsDrameZa.R as DrameZaR
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import kotlin.coroutines.cancellation.CancellationException

// Loads the term deposit rates into the form state; on failure logs the error and shows a message.
internal suspend fun ReinvestControllerViewModel.loadRates() {
    backVisible.set(true)
    nextVisible.set(true) // Still show next button during load, we'll hide it on error
    // The loading text stays as the subtitle until a failure replaces it with an error message.
    subtitle.set(getApplication<Application>().getString(DrameZaR.string.TermDepositNorleLor_LoadingRates))

    try {
        // Load the rates
        with(formState) {
            // Rates are assigned before updateRateBounds runs, so the bounds come from the list
            // just loaded.
            rates = termDepositService.getTermDepositRates().rates
            updateRateBounds()
        }

        // Back is hidden only after a successful load; on failure it stays visible from the start
        // of this function.
        backVisible.set(false)
        initDataBinding()
    } catch (t: Throwable) {
        if (t is CancellationException) throw t

        val message: String = when (t) {
            is NetworkErrorInterceptor.NoInternetConnectionException ->
                getApplication<Application>().getString(R.string.LogonConnectionErrors_WifiTurnedOff)
            is NetworkErrorInterceptor.ServerUnreachableException ->
                getApplication<Application>().getString(R.string.LogonConnectionErrors_BNZServerFailure)
            else ->
                getApplication<Application>().getString(R.string.Error_GenericNonFatal)
        }

        EventBuilder().apply {
            id = "TDNorleLor:ratesError"
            putData("reason", t.localizedMessage)
        }.build(eventLoggerProvider)

        nextVisible.set(false) // don't show next if we have an error
        subtitle.set(message)
    }
}
