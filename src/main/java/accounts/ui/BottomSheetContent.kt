/*
 * Supplies a bottom sheet body as a ColumnScope extension that renders BottomSheetLayout from held
 * state.
 */
package accounts.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.bottomsheet.BottomSheetLayout
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.ModalBottomSheetState

class BottomSheetContent(private val uiState: State<ModalBottomSheetState>) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Reading value inside the composable makes each change of the held state recompose the
        // layout.
        BottomSheetLayout(bottomSheetUIState = uiState.value)
    }
}
