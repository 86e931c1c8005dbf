package weldevia

import accountflow.AccountOpeningPresenter
import androidx.databinding.Observable
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitchModel

class SwitchPropertyCallback(
    private val model: SGCellSwitchModel
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Nothing happens when the model has no action.
        model.action?.let { action ->
            val isChecked = model.checked.get()
            (action.presenter as AccountOpeningPresenter)
                .apply {
                    // The toggle listener is notified before the loading flag and page state
                    // change.
                    toggleListener.onToggled()
                }.formState.apply {
                    // Checked sets loading and page state 5; unchecked clears loading and sets 6.
                    isLoading.set(isChecked)
                    primaryFormModel.pageState.set(if (isChecked) 5 else 6)
                }
        }
    }
}
