/*
 * Loads the inbox of secure messages through the view model's provider, logging the start and
 * finish. Any failure other than cancellation picks an error message by exception type and writes
 * it, together with the loading and empty flags, into the view model's uiState.
 */
package app.injection.alrolia

import kotlin.coroutines.cancellation.CancellationException
import logging.Logger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaViewModel
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class LoadMessagesContinuation(private val viewModel: AlroLiaViewModel) {

    suspend fun run() {
        try {
            Logger.instance.log("AlroLiaViewModel: starting load of secure messages")
            viewModel.alroLiaProvider.fetchInbox()
            Logger.instance.log("AlroLiaViewModel: completed load of secure messages")
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.instance.log("AlroLiaViewModel: errored during load of secure messages")
            // No connection and an unreachable server get their own messages; every other error
            // shows the generic fetch failure.
            val resId = when (throwable) {
                is NetworkErrorInterceptor.NoInternetConnectionException -> nz.co.belretro.droidbanking.R.string.LogonConnectionErrors_WifiTurnedOff
                is NetworkErrorInterceptor.ServerUnreachableException -> nz.co.belretro.droidbanking.R.string.LogonConnectionErrors_BNZServerFailure
                else -> R.string.AlroLia_FetchTopicsFailed
            }
            val uiState = viewModel.uiState
            uiState.title.set(viewModel.app.getString(resId))
            uiState.isLoading.set(true)
            uiState.isEmpty.set(false)
        }
    }
}
