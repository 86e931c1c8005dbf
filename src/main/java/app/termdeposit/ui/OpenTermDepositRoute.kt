/*
 * Navigation destination content that, on each composition, marks the Interest tab as selected and
 * draws the interest screen from the view model's current UI state. Entering the destination also
 * calls instructions.onConfirmed once. The screen's update callback is bound to viewModel, and its
 * navigation callback routes to "Open".
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.deposits.open.OpenDepositCallbacks
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

class OpenTermDepositRoute(
    private val selectedTab: MutableState<TabState>,
    private val uiState: State<OpenTermDepositViewModel.UiState>,
    private val navController: NavHostController,
    private val instructions: OpenDepositCallbacks,
    private val viewModel: OpenTermDepositViewModel,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Keyed on Unit, so onConfirmed runs once when this destination enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            instructions.onConfirmed()
        }

        selectedTab.value = TabState.Interest

        // Reading the State through delegation makes this content recompose whenever uiState
        // changes.
        val state by uiState

        state.apply {
            // Nothing is drawn until both the rate and its interest settings are chosen.
            selectedRate?.let { rate ->
                interestSettings?.let { interest ->
                    InterestScreen(
                        selectedRate = rate,
                        interest = interest,
                        availableAccounts = accounts,
                        updateInterestInstructions = UpdateInterestInstructionsReference(viewModel),
                        navigateToOpen = NavigateToOpenReference(navController)
                    )
                }
            }
        }
    }
}
