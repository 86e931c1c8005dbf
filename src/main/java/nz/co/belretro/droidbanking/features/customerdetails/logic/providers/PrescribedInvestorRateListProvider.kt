package nz.co.belretro.droidbanking.features.customerdetails.logic.providers

import androidx.compose.runtime.internal.StabilityInferred
import app.coroutines3.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging3.ErrorLogger
import app.util2.AppUtils

/**
 * Class [PrescribedInvestorRateListProvider] is an implementation of [PrescribedInvestorRatesContract].
 *
 * This class requests the prescribed investor rate list and passes the result, or the failure,
 * back to its delegate.
 */
@StabilityInferred(parameters = 0)
class PrescribedInvestorRateListProvider(
    private val coroutineDispatchProvider: DispatcherProvider,
    private val prescribedInvestorRateService: PrescribedInvestorRatesApi,
    private val crashlyticsProvider: ErrorLogger
) : PrescribedInvestorRatesContract {
    private val scope: CoroutineScope =
        AppUtils.createCoroutineScope(kotlinx.coroutines.Job() + coroutineDispatchProvider.defaultDispatcher)

    /**
     * Null until setListener is called, so results that arrive earlier are dropped. Only the
     * latest delegate is kept.
     */
    private var listener: PrescribedInvestorRatesContract.PrescribedInvestorRatesListener? = null

    override fun setListener(delegate: PrescribedInvestorRatesContract.PrescribedInvestorRatesListener) {
        listener = delegate
    }

    /** Cancels a request still running and drops the delegate. */
    override fun disconnect() {
        scope.coroutineContext.cancelChildren()
        listener = null
    }

    override fun requestPirList() {
        scope.launch {
            try {
                val response = prescribedInvestorRateService.getPrescribedInvestorRates()

                // Every listener callback, failure or success, is switched to the main
                // dispatcher.
                if (!response.isSuccessful) {
                    withContext(coroutineDispatchProvider.mainDispatcher) { listener?.onError() }
                    crashlyticsProvider.logError(
                        Throwable("PIR list request failure: ${response.code()}")
                    )
                    return@launch
                }

                // A null body or a null rate list counts as failure. On success the whole body,
                // not just the list, is passed on.
                if (response.body()?.prescribedInvestorRates != null) {
                    response.body()?.prescribedInvestorRates?.let {
                        // The delegate is notified on the main dispatcher
                        withContext(coroutineDispatchProvider.mainDispatcher) {
                            listener?.onRatesLoaded(response.body())
                        }
                    }
                } else {
                    withContext(coroutineDispatchProvider.mainDispatcher) { listener?.onError() }
                    crashlyticsProvider.logError(
                        Throwable("PIR list request failure, empty response")
                    )
                }
            } catch (ex: Exception) {
                // Any exception, including coroutine cancellation, is reported as onCancel rather
                // than onError, and is still logged.
                withContext(NonCancellable + coroutineDispatchProvider.mainDispatcher) { listener?.onCancel() }
                crashlyticsProvider.logError(ex)
            }
        }
    }
}
