package nz.co.belretro.droidbanking.apply.applynow.ui

import androidx.compose.runtime.Composable

import composables.ErrorScreen
import composables.LoadingScreen
import composables.insuranceGetQuoteScreen

import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.ApplyNowInsuranceGetQuoteUIState

class GetQuoteScreenContent(private val activity: ApplyNowInsuranceGetQuoteActivity) {

    @Composable
    fun Content() {
        val viewModel = activity.viewModel
        val requestState = viewModel.quoteState.value
        // Each state maps to one screen; a state outside these three renders nothing.
        when (requestState) {

            is ApplyNowInsuranceGetQuoteUIState.Error -> ErrorScreen()

            is ApplyNowInsuranceGetQuoteUIState.Loading -> LoadingScreen()

            is ApplyNowInsuranceGetQuoteUIState.ApplyNowInsuranceGetQuoteState -> insuranceGetQuoteScreen(requestState, viewModel)

            else -> Unit
        }
    }
}
