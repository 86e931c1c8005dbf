/*
 * Dismisses the disclaimer bottom sheet by logging a cancel event for the current mode and setting
 * the sheet content to Hidden. Online mode logs the paper-off declaration, and paper mode logs the
 * paper-on fee. No screen state or destination changes.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState

class BottomSheetCancelOnClickFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        val deliveryOptionActions = viewModel.deliveryOptionActions
        if(viewModel.isOnlineDelivery) {
            deliveryOptionActions.logPaperOffDeclarationCancelled(viewModel.deliveryOption)
        } else {
            deliveryOptionActions.logPaperOnFeeCancelled(viewModel.deliveryOption)
        }
        viewModel.setBottomSheetContentState(ScreenState.DisplayScreenState.BottomSheetContentState.Hidden)
    }
}
