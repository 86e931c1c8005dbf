/*
 * Immutable snapshot of the insurance bottom sheet: content, tap callbacks, sheet type and
 * show/hide action. Its defaults describe a closed sheet with no interactions.
 */
package app.insurance.ui

import nz.co.belretro.droidbanking.insurances.logic.BottomSheetAction
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetType

data class ModalBottomSheetState (
    val bottomSheetContent: InfoSheetState = InfoSheetState.Closed,
    val bottomSheetInteractions: SheetInteractions = SheetInteractions.NoSheetInteractions,
    val bottomSheetType: BottomSheetType = BottomSheetType.INITIAL,
    val bottomSheetActionType: BottomSheetAction = BottomSheetAction.INITIAL,
)
