/*
 * Wraps a callback and a bottom sheet so that one call runs the callback and then starts hiding
 * the sheet on the given scope.
 */
package account.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissSheetAltLambda(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        onDismiss()
        // Hide the sheet in a newly launched coroutine
        scope.launch {
            // hide() suspends, so it needs this coroutine, and invoke returns without waiting for
            // the sheet to close.
            sheetState.hide()
        }
    }
}
