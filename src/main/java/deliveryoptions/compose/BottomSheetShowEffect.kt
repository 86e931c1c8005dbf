/*
 * Opens the modal bottom sheet when the screen state asks for sheet content, and never hides it.
 */
package deliveryoptions.compose

import androidx.compose.material.ModalBottomSheetState
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState.BottomSheetContentState

internal suspend fun BottomSheetShowEffect(
    displayScreenState: DisplayScreenState,
    bottomSheetState: ModalBottomSheetState
) {
    // Any content state other than Hidden calls show(), which suspends until the sheet opens.
    if (displayScreenState.bottomSheetContentState != BottomSheetContentState.Hidden) {
        bottomSheetState.show()
    }
}
