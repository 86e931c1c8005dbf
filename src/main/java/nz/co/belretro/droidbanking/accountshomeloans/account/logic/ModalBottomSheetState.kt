/*
 * Holds one snapshot of the bottom sheet: what it shows, its callbacks and two enum tags.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

/**
 * Every field has an initial default, so the constructor with no arguments gives a sheet that is
 * initial in every field.
 */
data class ModalBottomSheetState(
    val bottomSheetContent: BottomSheetContent = BottomSheetContent.InitialSheetContent,
    val bottomSheetInteractions: BottomSheetInteractions = BottomSheetInteractions.InitialSheetInteractions,

    val bottomSheetType: BottomSheetType = BottomSheetType.INITIAL,
    val bottomSheetActionType: BottomSheetAction = BottomSheetAction.INITIAL,
)
