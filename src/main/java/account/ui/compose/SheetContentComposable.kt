/*
 * Returns a composable lambda that wraps onDismiss and onClick so that each also hides the sheet,
 * then hands both wrappers to BottomSheetContent.
 */
package account.ui.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

fun SheetContentComposable(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onClick: () -> Unit
): @Composable () -> Unit = {
    BottomSheetContent(
        DismissSheetClickLambda(onDismiss, scope, sheetState),

        DismissSheetAltLambda(onClick, scope, sheetState)
    )
}
