package nz.co.belretro.droidbanking.managedocuments.logic

import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState.DisplayScreenState

class AlertDialogConfirmOnClickFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        // This assumes the dialog was opened from a DisplayScreenState; any other current state
        // makes this cast throw.
        val displayScreenState = viewModel.screenState.value as DisplayScreenState
        // Only the dialog is hidden; title and message keep their current values
        val newScreenState = displayScreenState.copy(showAlertDialog = false)
        viewModel.setScreenState(newScreenState)
    }
}
