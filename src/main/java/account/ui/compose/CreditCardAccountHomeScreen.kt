/*
 * Builds the credit card account home screen as a full-size surface that holds a collapsing layout
 * and a modal bottom sheet, and also builds a row of header badge icons. All data and callbacks
 * come in as parameters, and the screen only remembers UI state. One lazy list state is given to
 * both the collapsing layout and the nested transaction content. One sheet state is shared by the
 * top bar lambda, the sheet content and the bottom sheet itself, so all three work with the same
 * sheet.
 */
package account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.header.collapsing.SGCollapsingLayout
import bottomsheet.ui.SGBottomSheet
import syrenor.summary.ErrorMessage
import syrenor.summary.GoogleWalletState
import syrenor.summary.HeaderState
import syrenor.summary.NotificationCardState
import syrenor.summary.ProgressBarState
import syrenor.summary.RewardsState
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syrenor.account.logic.ScreenState
import nz.co.belretro.droidbanking.syrenor.account.logic.TransactionListUiState
import nz.co.belretro.droidbanking.syreNor.R

/**
 * The opt-in is needed for the experimental Material bottom sheet state APIs used below. onDismiss
 * and onClose may be null, and null is turned into a no-op before it is passed on.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreditCardAccountHomeScreen(
    uiState: ScreenState,
    transactionState: TransactionListUiState,
    headerState: HeaderState,
    rewardsState: RewardsState?,
    googleWalletState: GoogleWalletState,
    detailsScreenState: ContentState,
    notificationCardState: NotificationCardState,
    progressBarState: ProgressBarState?,
    showTransactionDetailsScreen: (String) -> Unit,
    showRewardsBottomSheet: () -> Unit,
    dismissGoogleWalletNotification: () -> Unit,
    onEditAccount: () -> Unit,
    onCardSettings: () -> Unit,
    onSearchTransactions: () -> Unit,
    onMakePayment: (CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit,
    onAddToWallet: () -> Unit,
    errorMessage: ErrorMessage?,
    handlePageLoadingError: (Throwable) -> Unit,
    onDismiss: (() -> Unit)? = { },
    onClose: (() -> Unit)? = { }
) {
    // This scope is tied to the composition and is passed to the sheet content. Work launched in
    // it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val backgroundColor = MaterialTheme.colors.background
    // The list and sheet states are remembered inside the surface content, so they last across
    // recompositions. The sheet starts hidden. The nested content's callbacks take nullable
    // values, and the wrappers below forward only non-null ids and errors, so nulls are silently
    // dropped.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = backgroundColor,
        content = {
            val lazyListState = rememberLazyListState()
            val sheetState =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

            SGCollapsingLayout(
                nestedLazyListState = lazyListState,
                appTopBar = { CreditCardHomeLambda(headerState, sheetState, onSearchTransactions)(it) },
                collapsingTop = CreditCardSummaryLambda(headerState, onMakePayment),
                detailsContent = CreditCardAccountHomeBody(
                    uiState = uiState,
                    errorMessage = errorMessage,
                    googleWalletState = googleWalletState,
                    progressBarState = progressBarState,
                    rewardsState = rewardsState,
                    onAddToWalletAction = onAddToWallet,
                    dismissGoogleWalletNotification = dismissGoogleWalletNotification,
                    notificationCardState = notificationCardState,
                    showRewardsBottomSheet = showRewardsBottomSheet,
                ),
                nestedContent = { CreditCardAccountHomeContent(
                    screenState = uiState,
                    transactionState = transactionState,
                    detailsScreenState = detailsScreenState,
                    showTransactionDetailsScreen = { id -> if (id != null) showTransactionDetailsScreen(id) },
                    nestedLazyListState = lazyListState,
                    onMakePayment = onMakePayment,
                    onRefresh = onAddToWallet,
                    handlePageLoadingError = { error -> if (error != null) handlePageLoadingError(error) },
                    onDismiss = onDismiss ?: {},
                    onClose = onClose ?: {}
                ) }
            )

            SGBottomSheet(
                sheetContent = SheetContentComposable(
                    onEditAccount,
                    coroutineScope,
                    sheetState,
                    onCardSettings
                ),
                bottomSheetState = sheetState
            )
        }
    )
}

/**
 * Both flags default to false, so a call with no arguments draws an empty row.
 */
@Composable
fun CreditCardHeaderDescriptionContent(
    payWaveIconVisible: Boolean = false,
    googleWalletCardVisible: Boolean = false
) {
    // Icons line up from the start edge and are centred vertically. With both flags set the order
    // is 8dp gap, pay wave icon, 8dp gap, wallet icon.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            if (payWaveIconVisible) {
                // The gap comes before the icon, so the first icon is also inset 8dp from the row
                // start.
                Spacer(modifier = Modifier.width(8.dp))
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_pay_wave_in_header),
                    contentDescription = null
                )
            }
            if (googleWalletCardVisible) {
                // This gap is added only when the wallet icon shows, whether or not the pay wave
                // icon is present.
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_google_pay_in_header),
                    contentDescription = null
                )
            }
        }
    )
}
