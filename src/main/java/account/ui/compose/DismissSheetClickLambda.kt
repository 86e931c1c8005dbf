/*
 * Combines a dismiss callback with sheet hiding: invoking it runs the callback first, then
 * launches the sheet's hide on the supplied scope.
 */
package account.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissSheetClickLambda(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        onDismiss()
        // Hide the sheet in a newly launched coroutine
        scope.launch {
            // Because hide() suspends it cannot run directly in invoke, so the launched job
            // finishes after invoke has returned.
            sheetState.hide()
        }
    }
}
