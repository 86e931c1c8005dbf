/*
 * Renders the amount-entry step of the open-deposit navigation graph. It marks the shared step
 * state as Amount and wires the amount screen's edits to the view model. Its continue action
 * navigates to the Rate destination.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.deposits.open.OpenDepositCallbacks
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

/** Content of the amount step destination in the navigation graph. */
internal class NavigationGraphContent(
    private val viewModel: OpenTermDepositViewModel,
    private val navController: NavHostController,
    private val handlers: OpenDepositCallbacks,
    private val stepState: MutableState<OpenStep>,
    private val uiState: State<OpenTermDepositViewModel.UiState>,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The Unit key keeps this effect from relaunching on recomposition, so onCancelled runs
        // once each time this destination enters composition.
        LaunchedEffect(Unit) { handlers.onCancelled() }

        // This runs on every recomposition, so anything observing stepState sees Amount while this
        // destination is shown.
        stepState.value = OpenStep.Amount
        // Funding edits go straight to the view model, and the last callback pushes the "Rate"
        // route onto the back stack.
        AmountScreen(
            uiState.value,
            viewModel::updateFundingAccount,
            viewModel::updateFundingAmount,
            { navController.navigate("Rate") },
        )
    }
}
