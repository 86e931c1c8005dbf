/*
 * Suspends until the modal bottom sheet finishes its show animation.
 */
package insurances.ui.compose

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomSheetSuspend(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
