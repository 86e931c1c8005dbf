/*
 * Sends the view model's auth request once, then shows the cancelled state on SUCCESS and passes
 * any other response to the error display.
 */
package app.authrequest

import nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts.MultiChannelAuthResponse

internal class FraudCancelCoroutine(val viewModel: AuthenticationRequestViewModel){
    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun invoke() {
        when (val response = viewModel.authenticationRequestProvider.authenticate(viewModel.authRequestDTO)) {
            MultiChannelAuthResponse.SUCCESS -> {
                viewModel.showCancelledState()
            }
            else -> viewModel.showAuthResponseError(response)
        }
    }
}
