/*
 * Picks the get-quote screen's composable from the view model's quoteState. Error and Loading map
 * to the shared screens, the quote state goes to insuranceGetQuoteScreen together with the view
 * model itself, and any other state draws nothing.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import androidx.compose.runtime.Composable

import composables.ErrorScreen
import composables.LoadingScreen
import composables.insuranceGetQuoteScreen

import app.injection.accounts.ApplyNowInsuranceGetQuoteUiState

class GetQuoteScreenContent(private val activity: ApplyNowInsuranceGetQuoteActivity) {

    @Composable
    fun Content() {
        val viewModel = activity.viewModel
        val requestState = viewModel.quoteState.value
        when (requestState) {

            is ApplyNowInsuranceGetQuoteUiState.Error -> ErrorScreen()

            is ApplyNowInsuranceGetQuoteUiState.Loading -> LoadingScreen()

            is ApplyNowInsuranceGetQuoteUiState.ApplyNowInsuranceGetQuoteState -> insuranceGetQuoteScreen(requestState, viewModel)

            else -> Unit
        }
    }
}
