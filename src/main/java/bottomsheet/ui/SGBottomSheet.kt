/*
 * Wraps Material's modal bottom sheet in the app theme: rounded 12dp top corners, a
 * surface-coloured sheet and a scrim at 60% opacity.
 */
package bottomsheet.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@ExperimentalMaterialApi
@Composable
fun SGBottomSheet(
    sheetContent: @Composable () -> Unit,
    bottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit = {},
) {
    // The caller's bottomSheetState decides when the sheet shows or hides. Content defaults to
    // empty, so the sheet can be used with nothing behind it.
    ModalBottomSheetLayout(
        sheetContent = { sheetContent() },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = AppTheme.colors.surface,
        scrimColor = AppTheme.colors.scrim.copy(alpha = 0.6f),
        content = content
    )
}
