/*
 * Shows the loaded insurances content inside a modal bottom sheet that the view model drives. The
 * view model's sheet state carries an action (show, hide or timed), and an effect turns each new
 * action into show or hide calls on a remembered coroutine scope. Whenever the sheet settles
 * hidden, a collector writes a closed, initial state back to the view model, so a later action of
 * the same kind registers as a change again. A separate composable renders a centred loading
 * spinner.
 */
package insurances.ui.compose

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.insurance.ui.InfoSheetState
import app.insurance.ui.InsurancesViewModel
import app.insurance.ui.InsurancesInteractions
import app.insurance.ui.InsurancesState
import app.insurance.ui.SheetInteractions
import app.theme2.AppTheme
import bottomsheet.ui.SGBottomSheet
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetAction
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InsurancesScreen(
    viewModel: InsurancesViewModel,
    interactions: InsurancesInteractions
) {
    val coroutineScope = rememberCoroutineScope()
    // This is read on each recomposition and cast at the Scaffold below without any check.
    val state = viewModel.composeBottomSheetState.value
    val bottomSheetState = viewModel.bottomSheetState.collectAsState()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        // Confirmation sheets ignore state changes; other sheets never go fully expanded
        confirmValueChange = {
            when (bottomSheetState.value.bottomSheetType) {
                // Returning false vetoes the requested change, so a confirmation sheet holds its
                // current position.
                BottomSheetType.CONFIRM -> false
                else -> it != ModalBottomSheetValue.Expanded
            }
        }
    )

    // Both launch on the composition scope, so callers return at once and the returned Job is
    // dropped.
    val showBottomSheet: () -> Unit = { coroutineScope.launch { sheetState.show() } }
    val hideBottomSheet: () -> Unit = { coroutineScope.launch { sheetState.hide() } }
    // Show and hide are launched rather than awaited, so the delay counts from when the show
    // starts: with 3000 the hide begins about three seconds after the show is requested.
    val timedShowHideBottomSheet: (Long) -> Unit = {
        delayMillis ->
        coroutineScope.launch {
            showBottomSheet()
            delay(delayMillis)
            hideBottomSheet()
        }
    }

    // This is enabled only while the sheet is visible, so Back closes the sheet rather than
    // leaving the screen.
    BackHandler(sheetState.isVisible, onBack = { hideBottomSheet() })

    // Keyed on the action type, this re-runs only when the type changes: SHOW followed by SHOW
    // does nothing unless the reset below sets INITIAL in between.
    LaunchedEffect(key1 = bottomSheetState.value.bottomSheetActionType) {
        when (bottomSheetState.value.bottomSheetActionType) {
            BottomSheetAction.HIDE -> hideBottomSheet()
            BottomSheetAction.SHOW -> showBottomSheet()
            BottomSheetAction.TIMED -> timedShowHideBottomSheet(3000)
            else -> {}
        }
    }

    // Reset the sheet state in the view model whenever the sheet ends up hidden
    LaunchedEffect(Unit) {
        // The snapshotFlow emits the current value on first collection, so the reset also runs
        // once when the screen first composes with the sheet hidden.
        snapshotFlow { sheetState.currentValue }.collect { currentValue ->
            if (currentValue == ModalBottomSheetValue.Hidden) {
                viewModel.updateBottomSheetState(
                    bottomSheetContent = InfoSheetState.Closed,
                    bottomSheetInteractions = SheetInteractions.NoSheetInteractions,
                    bottomSheetType = BottomSheetType.INITIAL,
                    bottomSheetActionType = BottomSheetAction.INITIAL
                )
            }
        }
    }

    SGBottomSheet(
        sheetContent = { InsurancesBottomSheetContent(bottomSheetUIState = bottomSheetState.value) },
        bottomSheetState = sheetState
    ) {
        Scaffold(
            backgroundColor = AppTheme.colors.background
        ) {
            // Precondition: the state must already be InsurancesStateLoaded, or this cast throws.
            InsurancesContent(state as InsurancesState.InsurancesStateLoaded, interactions)
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun LoadingScreen() {
    // The column fills the screen with the theme background and centres a 48 dp spinner on both
    // axes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
        )
    }
}
