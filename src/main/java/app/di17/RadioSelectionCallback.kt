/*
 * Links one radio cell to its rate. When that cell becomes checked, it unchecks every cell of the
 * previously selected rate. It then records the new term in form state, posts a valid
 * FormValidEvent, and checks every cell of the new rate.
 */
package app.di17

import androidx.databinding.Observable
import app.drameza.TermDepositRate
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

class RadioSelectionCallback(
    private val model: SGCellRadioModel,
    private val viewModel: TermSelectionViewModel,
    private val rate: TermDepositRate,
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // A change to unchecked does nothing here.
        if (model.checked.get()) {
            viewModel.run {
                val previouslySelectedRate = selectedTerm
                if (previouslySelectedRate != null) {
                    applyTermSelection(previouslySelectedRate, false)
                }
                state.selectedTerm = rate.term
                eventBusProvider.onTokenRefreshed(FormValidEvent(true, state, false))
                // Must precede applyTermSelection, which does nothing while selectedTerm is null.
                selectedTerm = rate
                applyTermSelection(rate, true)
            }
        }
    }

}
