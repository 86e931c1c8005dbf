/*
 * Lists what the modal bottom sheet can show: the initial content, the action menu, a generic
 * message with a title, or one of two fixed expected-end-date explanations.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

sealed class BottomSheetContent {
    data object InitialSheetContent : BottomSheetContent() {
        override fun toString() = "InitialSheetContent"
    }

    data class MenuSheetContent(
        val showLumpSum: Boolean = false,
    ) : BottomSheetContent()

    data class InfoGenericSheetContent(
        val title: String,
        val message: String,
    ) : BottomSheetContent()

    data object InfoExpectedEndDateSheetContent : BottomSheetContent() {
        override fun toString() = "InfoExpectedEndDateSheetContent"
    }

    data object InfoExpectedEndDateTimeDifferenceSheetContent : BottomSheetContent() {
        override fun toString() = "InfoExpectedEndDateTimeDifferenceSheetContent"
    }
}
