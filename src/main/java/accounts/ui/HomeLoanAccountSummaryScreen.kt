/*
 * Shows the home-loan account summary as a full-screen surface holding a collapsing header layout
 * and a modal bottom sheet. The sheet is opened or closed when the bottomSheetActionType from
 * uiState changes, and back presses and dismiss requests go to the same hide action. The top bar,
 * collapsing top and nested content are all built from uiState and interactions, and the layout
 * and the nested column share one list state.
 */
package accounts.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.header.collapsing.SGCollapsingLayout
import app.homeloan.ContentInteractions
import app.theme3.getMaterialColors
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeLoanAccountSummaryScreen(
    uiState: AccountScreenState.ContentState,
    interactions: ContentInteractions,
) {
    // The scope is tied to this composition, so any launched sheet animation is cancelled when the
    // screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars),
        color = getMaterialColors().onPrimary,
    ) {
        val listState = rememberLazyListState()
        // The flow is collected as Compose state, so a new action type recomposes the screen and
        // restarts the effect keyed on it below.
        val bottomSheetState = uiState.bottomSheetState.collectAsState()
        val modalBottomSheetState =
            rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val hideBottomSheet = HideBottomSheetAction(
            coroutineScope,
            modalBottomSheetState,
        )
        val showBottomSheet: () -> Unit = {
            coroutineScope.launch {
                // show() suspends while the sheet animates, so it has to run inside the launched
                // coroutine.
                modalBottomSheetState.show()
            }
        }
        // The handler only takes back presses while the sheet is visible, so at other times back
        // reaches other handlers.
        BackHandler(enabled = modalBottomSheetState.isVisible, onBack = MenuTapAction(hideBottomSheet))
        // The effect is keyed on the action type, so sending the same action twice in a row does
        // not run it again.
        LaunchedEffect(bottomSheetState.value.bottomSheetActionType) {
            when (bottomSheetState.value.bottomSheetActionType) {
                BottomSheetAction.SHOW -> showBottomSheet()
                BottomSheetAction.HIDE -> hideBottomSheet()
                else -> {}
            }
        }
        // The Unit key makes this run once per composition of the screen.
        LaunchedEffect(Unit) { HomeLoanSheetEffect(modalBottomSheetState, interactions) }

        SGCollapsingLayout(
            modifier = Modifier.background(color = getMaterialColors().surface),
            nestedLazyListState = listState,
            appTopBar = { LoanSummaryProgressContent(uiState, interactions)(it) },
            collapsingTop = { SummaryModifierContent(uiState, interactions)(it) },
            detailsContent = HomeLoanSummarySingletons.summaryColumn,
            nestedContent = { SummaryColumnContent(uiState, interactions, listState)() }
        )

        if (modalBottomSheetState.isVisible) {
            ModalBottomSheet(
                onDismissRequest = InvokeCallbackAction(hideBottomSheet),
                sheetState = modalBottomSheetState,
                containerColor = getMaterialColors().surface,
                tonalElevation = 0.dp,
            ) {
                // The content gets the state holder itself, not a snapshot, so it reads the
                // current value each time it recomposes.
                with(BottomSheetContent(bottomSheetState)) { invoke() }
            }
        }
    }
}
