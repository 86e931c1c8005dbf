/*
 * Hides a Material 3 sheet from a plain () -> Unit callback.
 */
package accounts.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class HideBottomSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() {
        // hide suspends while the sheet animates, so it runs in a launched coroutine and invoke
        // returns at once.
        scope.launch { sheetState.hide() }
    }
}
