package account.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

/**
 * Action row of the top menu bar.
 */
class TopMenuBarRowContent(
    val menuState: Ref.LongRef,
    val sheetState: ModalBottomSheetState,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val flags: Int
) {

    /**
     * Reads menuState.element when composed, so later writes to the ref show only after
     * recomposition.
     */
    @Composable
    operator fun invoke(scope: RowScope): Unit =
        TopMenuIconButtons(menuState.element, sheetState, onClick = onClick, enabled = enabled)
}
