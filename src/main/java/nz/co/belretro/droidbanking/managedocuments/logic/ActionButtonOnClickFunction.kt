/*
 * Handles the main action button by first resolving a delivery destination for the current mode.
 * It then either records the destination and opens the matching disclaimer bottom sheet, or shows
 * an alert dialog when no destination is found. The receiver must be a TurnPaperOnOrOffViewModel,
 * or the cast throws. isOnlineDelivery picks every branch: online mode uses onlineDestination and
 * the no-email dialog. Paper mode uses paperDestination(true) and the no-postal-address dialog.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState

class ActionButtonOnClickFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        val destination = if (viewModel.isOnlineDelivery) viewModel.onlineDestination() else viewModel.paperDestination(true)
        val deliveryOptionActions = viewModel.deliveryOptionActions
        // Only a non-null destination is stored in validatedChangeToDeliveryDestination, and
        // postDeliveryOptions later puts that value into the success intent.
        if (destination != null) {
            viewModel.validatedChangeToDeliveryDestination = destination
            if (viewModel.isOnlineDelivery) {
                deliveryOptionActions.logTurnPaperOffClicked(viewModel.deliveryOption)
            } else {
                deliveryOptionActions.logTurnPaperOnClicked(viewModel.deliveryOption)
            }
            if (viewModel.isOnlineDelivery)
                viewModel.setBottomSheetContentState(ScreenState.DisplayScreenState.BottomSheetContentState.ShowTurnPaperOffDisclaimer)
            else
                viewModel.setBottomSheetContentState(ScreenState.DisplayScreenState.BottomSheetContentState.ShowTurnPaperOnDisclaimer)
        } else {
            // The current screen state must be a DisplayScreenState here, or the cast throws; copy
            // keeps its other fields and sets only the dialog flag, title and message.
            val screenState = viewModel.screenState
            val context = viewModel.context
            val newScreenState = if (viewModel.isOnlineDelivery) {
                deliveryOptionActions.logPaperOffNoEmail(viewModel.deliveryOption)
                (screenState.value as DisplayScreenState).copy(
                        showAlertDialog = true,
                        title = context.getString(R.string.TurnPaperOffScreen_NoEmailAlertDialog_Title),
                        message = context.getString(R.string.TurnPaperOffScreen_NoEmailAlertDialog_Text)
                )
            } else {
                deliveryOptionActions.logPaperOnNoPostalAddress(viewModel.deliveryOption)
                (screenState.value as DisplayScreenState).copy(
                        showAlertDialog = true,
                        title = context.getString(R.string.TurnPaperOnScreen_NoPostalAddressAlertDialog_Title),
                        message = context.getString(R.string.TurnPaperOnScreen_NoPostalAddressAlertDialog_Text)
                )
            }
            viewModel.setScreenState(newScreenState)
        }
    }
}
