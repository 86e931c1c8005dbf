/*
 * Chooses which callbacks a sheet offers: none, an OK and cancel pair for confirmation, or travel
 * link, life phone and other phone handlers for an info sheet, each defaulting to a no-op.
 */
package app.insurance.ui

sealed class SheetInteractions {
    object NoSheetInteractions : SheetInteractions()

    data class ConfirmSheetInteractions(val onOKTapped: () -> Unit = NoOpOKAction, val onCancelTapped: () -> Unit = NoOpCancelAction) : SheetInteractions()

    data class InfoSheetInteractions(val onTravelLinkTapped: () -> Unit = NoOpTravelLinkAction, val onLifePhoneTapped: () -> Unit = NoOpLifePhoneAction,
    val onOtherPhoneTapped: () -> Unit = NoOpOtherPhoneAction) : SheetInteractions()
}
