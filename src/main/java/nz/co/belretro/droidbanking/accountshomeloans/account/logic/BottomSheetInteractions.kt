/*
 * Pairs each kind of bottom sheet with its callbacks; only the menu carries handlers, while the
 * initial and info sheets hold none.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

sealed class BottomSheetInteractions {
    data object InitialSheetInteractions : BottomSheetInteractions() {
        override fun toString() = "InitialSheetInteractions"
    }

    data class MenuSheetInteractions(
        val onEditTapped: () -> Unit = MenuEditTappedAction,
        val onLumpSumTapped: () -> Unit = MenuLumpSumTappedAction,
    ) : BottomSheetInteractions()

    data object InfoSheetInteractions : BottomSheetInteractions() {
        override fun toString() = "InfoSheetInteractions"
    }
}
