/*
 * Confirms the disclaimer bottom sheet: it logs the confirmation for the current mode, switches
 * the screen to Loading and launches postDeliveryOptions in viewModelScope.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState

class BottomSheetContinueOnClickFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        val selectedDeliveryOption = viewModel.isOnlineDelivery
        val deliveryOptionActions = viewModel.deliveryOptionActions
        if (selectedDeliveryOption) {
            deliveryOptionActions.logPaperOffDeclarationConfirmed(viewModel.deliveryOption)
        } else {
            deliveryOptionActions.logPaperOnFeeConfirmed(viewModel.deliveryOption)
        }
        // Loading is set before the launch, so it is already shown while the update request runs.
        viewModel.setScreenState(ScreenState.Loading)
        viewModel.viewModelScope.launch {
            viewModel.postDeliveryOptions()
        }
    }
}
