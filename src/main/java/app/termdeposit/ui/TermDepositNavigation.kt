/*
 * Hosts the term deposit opening flow: a header above a NavHost whose five routes share one step
 * state, one terms flag, the collected UI state, the nav controller, the callbacks and the view
 * model. The step state sets the header title, the progress position and what back does, so back
 * handling works only while it matches the route on screen.
 */
package app.termdeposit.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.deposits.open.OpenDepositCallbacks
import app.multistep.MultiStep
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel
import app.theme3.getTypography

@Composable
internal fun Navigation(
    viewModel: OpenTermDepositViewModel,
    events: OpenDepositCallbacks
) {
    // Starts at Amount to match the NavHost start destination; while it reads Amount, back closes
    // the activity instead of popping a route.
    val depositStage = remember { mutableStateOf(DepositStep.Amount) }
    val depositStageNavController = rememberNavController()
    // Safe cast: if the context is not an Activity, back on the first step does nothing.
    val activity = LocalContext.current as? Activity
    BackHandler {
        // Step back through the flow; going back from the first step closes the activity.
        when (depositStage.value) {
            DepositStep.Amount -> activity?.finish()
            DepositStep.Rate -> depositStageNavController.navigateUp()
            DepositStep.Interest -> depositStageNavController.navigateUp()
            DepositStep.Confirm -> depositStageNavController.navigateUp()
        }
    }
    // This when is an expression, so it must cover every DepositStep entry; the title becomes the
    // progress header label.
    val title = when (depositStage.value) {
        DepositStep.Amount -> stringResource(id = R.string.Deposit)
        DepositStep.Rate -> stringResource(id = R.string.ChooseATerm)
        DepositStep.Interest -> stringResource(id = R.string.Interest)
        DepositStep.Confirm -> stringResource(id = R.string.ConfirmDetails)
    }
    // Starts true, so the progress header shows first; Open and AtMaturity both receive this same
    // flag.
    val showTermsAndConditions = remember { mutableStateOf(true) }
    when (showTermsAndConditions.value) {
        // The step index is the enum's declaration position, so reordering DepositStep entries
        // changes the progress shown.
        true -> MultiStep(
            step = depositStage.value.ordinal,
            maxSteps = 4,
            label = title
        )
        else -> Text(
            text = stringResource(id = R.string.AtMaturity),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = getTypography(0).heading
        )
    }
    // Passed on as a State, so each destination reads the latest view model state and recomposes
    // when it changes.
    val termDepositUiState = viewModel.uiState.collectAsState()
    NavHost(
        navController = depositStageNavController,
        startDestination = "Amount"
    ) {
        // Each destination builds its content object and invokes it with the back stack entry.
        composable(route = "Amount") {
            NavigationGraphContent(
                stepState = depositStage,
                uiState = termDepositUiState,
                navController = depositStageNavController,
                handlers = events,
                viewModel = viewModel
            ).invoke(it)
        }
        composable(route = "Rate") {
            NavigationEffect(
                stepState = depositStage,
                uiState = termDepositUiState,
                navController = depositStageNavController,
                launchArgs = events,
                viewModel = viewModel
            ).invoke(it)
        }
        composable(route = "Interest") {
            OpenTermDepositRoute(
                selectedTab = depositStage,
                uiState = termDepositUiState,
                navController = depositStageNavController,
                instructions = events,
                viewModel = viewModel
            ).invoke(it)
        }
        // Unlike the others, this destination is called directly with the entry.
        composable(route = "Open") {
            OpenTermDepositNavEntry(
                entry = it,
                confirmState = depositStage,
                acknowledgedState = showTermsAndConditions,
                uiState = termDepositUiState,
                navController = depositStageNavController,
                handler = events,
                viewModel = viewModel
            )
        }
        composable(route = "AtMaturity") {
            NavEntryContent(
                flag = showTermsAndConditions,
                uiState = termDepositUiState,
                navController = depositStageNavController,
                events = events,
                viewModel = viewModel
            ).invoke(it)
        }
    }
}
