package weldevia

import android.view.inputmethod.EditorInfo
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
                    // The view starts its layout transition before the loading flag and IME
                    // action change, so the change animates.
                    view.disableForm()
                }.formState.apply {
                    // Checked sets loading and IME action Next; unchecked clears loading and sets
                    // Done.
                    isLoading.set(isChecked)
                    primaryFormModel.imeOptions.set(if (isChecked) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE)
                }
        }
    }
}
