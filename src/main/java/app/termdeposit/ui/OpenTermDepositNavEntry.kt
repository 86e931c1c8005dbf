/*
 * Composes the open-deposit destination. On entering composition it tells the handler that opening
 * is pending and resets the confirmation states, then renders OpenScreen with the current UI
 * state. The four callbacks given to OpenScreen navigate to the AtMaturity route, start the open
 * request, and mark the loading state as failed or succeeded. Each status change goes through the
 * view model's uiState with update.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.deposits.open.OpenDepositCallbacks
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.doOpen
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

@Composable
fun OpenTermDepositNavEntry(
    entry: NavBackStackEntry,
    navController: NavHostController,
    viewModel: OpenTermDepositViewModel,
    handler: OpenDepositCallbacks,
    confirmState: MutableState<ConfirmationState>,
    acknowledgedState: MutableState<Boolean>,
    uiState: State<OpenTermDepositViewModel.UiState>
) {
    // Keyed on Unit, so the handler is told once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { handler.onPending() }
    // These writes run once when this entry enters composition, resetting both states to Confirm
    // and true.
    LaunchedEffect(Unit) {
        confirmState.value = ConfirmationState.Confirm
        acknowledgedState.value = true
    }
    OpenScreen(
        uiState.value,
        { navController.navigate("AtMaturity") },
        {
            // Mark the request as in progress, then open the deposit in the view model's scope
            viewModel.uiState.update { it.copy(loadingState = OpenTermDepositViewModel.LoadingState.Opening) }
            viewModel.viewModelScope.launch { viewModel.doOpen() }
        },
        {
            // Only loadingState changes, because copy keeps the rest of the UI state.
            viewModel.uiState.update { it.copy(loadingState = OpenTermDepositViewModel.LoadingState.FinishedFailure) }
        },
        {
            viewModel.uiState.update { it.copy(loadingState = OpenTermDepositViewModel.LoadingState.FinishedSuccess) }
        })
}
