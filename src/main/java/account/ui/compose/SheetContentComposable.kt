package account.ui.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

class SheetContentComposable(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() = BottomSheetContent(
        DismissSheetClickLambda(onDismiss, scope, sheetState),

        DismissSheetAltLambda(onClick, scope, sheetState)
    )
}
