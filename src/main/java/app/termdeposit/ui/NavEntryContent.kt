/*
 * Composes the at-maturity destination for a back-stack entry. It fires events.onClosed once,
 * clears the shared flag and shows AtMaturityScreen with the current UI state. Updates from that
 * screen go through an adapter to the view model, and going back calls navController.navigateUp.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.deposits.open.OpenDepositCallbacks
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

class NavEntryContent(
    private val flag: MutableState<Boolean>,
    private val uiState: State<OpenTermDepositViewModel.UiState>,
    private val navController: NavHostController,
    private val events: OpenDepositCallbacks,
    private val viewModel: OpenTermDepositViewModel
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The key is Unit and never changes, so onClosed runs once when this entry enters
        // composition, not on each recomposition.
        LaunchedEffect(Unit) {
            events.onClosed()
        }
        // This runs on every composition, so the flag is reset to false each time the entry
        // recomposes.
        flag.value = false
        val state = uiState.value
        // Reading uiState.value here makes this entry recompose on state changes, passing fresh
        // maturity settings and accounts each time.
        AtMaturityScreen(
            state.maturitySettings,
            state.accounts,
            MaturityUpdateAdapter(
                viewModel
            ),
            app.termdeposit.ui.NavigateUpReference(
                0,
                navController,
                NavHostController::class.java,
                "navigateUp",
                "navigateUp()Z",
                8
            )
        )
    }
}
