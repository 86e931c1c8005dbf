/*
 * Loads a secure message's details on the view model's coroutine scope. It marks the message read
 * through the provider, stores the returned copy on the view model and populates the details,
 * while the details fields switch between loading, loaded and error states.
 */
package app.alrolia.di

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.contact.R as ContactR
import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class StartDetailsRequestLambda(val viewModel: SecureMessageDetailsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.details.loading.set(true)
        viewModel.details.summary.set("")
        viewModel.details.error.set(true)
        viewModel.scope.launch {
            try {
                // The returned message replaces the stored one before populateDetails runs, so the
                // details are built from the provider's result.
                viewModel.secureMessage = viewModel.alroLiaProvider
                    .markRead(viewModel.secureMessage)
                viewModel.populateDetails()
                viewModel.details.loading.set(false)
                viewModel.details.error.set(false)
                viewModel.details.summary.set("")
            } catch (throwable: Throwable) {
                val message = when (throwable) {
                    is NetworkErrorInterceptor.NoInternetConnectionException ->
                        R.string.LogonConnectionErrors_WifiTurnedOff

                    is NetworkErrorInterceptor.ServerUnreachableException ->
                        R.string.LogonConnectionErrors_BNZServerFailure

                    else ->
                        ContactR.string.AlroLia_FetchMessagesFailed
                }
                // On failure, loading stays true and the summary carries the error text, whereas
                // success clears both.
                viewModel.details.loading.set(true)
                viewModel.details.error.set(false)
                viewModel.details.summary.set(viewModel.app.getString(message))
            }
        }
        // launch returns at once, so this flag is cleared as soon as the request is started, not
        // when it finishes.
        viewModel.fetchStarted = false
    }

}
