package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.deposits.open.OpenDepositCallbacks
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel
import kotlin.jvm.internal.Lambda

class NavEntryContent(
    private val flag: MutableState<Boolean>,
    private val uiState: State<OpenTermDepositViewModel.UiState>,
    private val navController: NavHostController,
    private val events: OpenDepositCallbacks,
    private val viewModel: OpenTermDepositViewModel
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Because this is keyed on Unit, collection starts once when the entry enters composition
        // and stops when it leaves. Recomposition does not restart it.
        LaunchedEffect(Unit) {
            CollectEventsEffect(events)
        }
        // This is reset to false on every composition of this entry.
        flag.value = false
        val state = uiState.value
        // Reading uiState.value here makes this entry recompose on state changes, passing fresh
        // summary and details each time.
        app.termdeposit.ui.AccountSummaryBinding.Content(
            state.summary,
            state.details,
            app.termdeposit.ui.ViewModelActionLambda(
                viewModel
            ),
            app.termdeposit.ui.NavigateUpReference(
                0,
                navController,
                NavHostController::class.java,
                "navigateUp",
                "navigateUp()Z",
                8
            ),
            composer,
            0
        )
    }
}
