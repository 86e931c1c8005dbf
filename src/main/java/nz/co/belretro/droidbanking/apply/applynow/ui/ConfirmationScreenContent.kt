/*
 * Chooses the confirmation screen's composable from the view model's current state. The
 * confirmation state gets the full screen, Error and Loading get the shared screens, and any other
 * state draws nothing. Each call of Content creates new tap, checkbox and privacy-link callbacks,
 * all bound to the same view model.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import androidx.compose.runtime.Composable

import composables.ErrorScreen
import composables.InsuranceConfirmationScreen
import composables.LoadingScreen

import app.injection.accounts.ApplyNowInsuranceConfirmationUiState

class ConfirmationScreenContent(private val activity: ApplyNowInsuranceConfirmationActivity) {
    @Composable
    fun Content() {
        val viewModel = activity.viewModel
        val state = viewModel.state.value
        when (state) {
            is ApplyNowInsuranceConfirmationUiState.ApplyNowInsuranceConfirmationState -> InsuranceConfirmationScreen(
                    state,
                    OkButtonTapRef(activity.viewModel),
                    ConfirmationCheckboxRef(activity.viewModel),
                    PrivacyLinkRef(activity.viewModel),
                    )
            is ApplyNowInsuranceConfirmationUiState.Error -> ErrorScreen()
            is ApplyNowInsuranceConfirmationUiState.Loading -> LoadingScreen()
            else -> Unit
        }
    }
}
