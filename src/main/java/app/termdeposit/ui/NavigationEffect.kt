/*
 * Composes the rate-choice step of the term deposit flow for a navigation entry. It marks the
 * shared step state as Rate, then shows RateScreen with the current UI state. RateScreen gets two
 * callbacks: one that moves to the Interest route, and one that stores the picked rate and its
 * default interest settings in the view model.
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

internal class NavigationEffect(
    private val navController: NavHostController,
    private val viewModel: OpenTermDepositViewModel,
    private val launchArgs: OpenDepositCallbacks,
    private val stepState: MutableState<TermDepositStep>,
    private val uiState: State<OpenTermDepositViewModel.UiState>,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Keyed on Unit, the start callback runs once when this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            launchArgs.onStarted()
        }
        stepState.value = TermDepositStep.Rate
        RateScreen(
            navigateToInterest = NavigateToInterestReference(navController),
            rateSelected = UpdateOpeningRateReference(viewModel),
            state = uiState.value
        )
    }
}
