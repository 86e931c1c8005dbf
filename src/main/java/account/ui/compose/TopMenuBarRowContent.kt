package account.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Action row of the top menu bar.
 */
class TopMenuBarRowContent(
    val menuIconColor: Color,
    val sheetState: ModalBottomSheetState,
    val onClick: () -> Unit,
    val enabled: Boolean
) {

    /**
     * The search icon (when enabled) and the more icon that opens or closes the sheet.
     */
    @Composable
    operator fun invoke(scope: RowScope): Unit =
        TopMenuIconButtons(menuIconColor, sheetState, onSearchTransactions = onClick, searchIconVisible = enabled)
}
