/*
 * Sets new maturity settings in a view model's UI state and leaves the other state fields
 * unchanged.
 */
package app.termdeposit.ui

import app.deposits.open.MaturitySettings
import kotlinx.coroutines.flow.MutableStateFlow
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

/** The view model's updateMaturity, as a function value. */
class MaturityUpdateAdapter(
    private val receiver: Any?,
) : (MaturitySettings) -> Unit {

  override fun invoke(maturitySettings: MaturitySettings) {
    // Any receiver that is not this view model, null included, makes the cast throw.
    val vm: OpenTermDepositViewModel = receiver as OpenTermDepositViewModel
    val uiState: MutableStateFlow<OpenTermDepositViewModel.UiState> = vm.uiState
    var oldState: OpenTermDepositViewModel.UiState
    var newState: OpenTermDepositViewModel.UiState
    // If another writer changes the state between the read and compareAndSet, the copy is rebuilt
    // from the fresh value and retried, so that writer's changes are not lost.
    do {
      oldState = uiState.value
      newState = oldState.copy(maturitySettings = maturitySettings)
    } while (!uiState.compareAndSet(expect = oldState, update = newState))
  }
}
