/*
 * Reacts to a rate radio cell's checked flag: when it turns on, it unchecks the previous rate's
 * cells, stores the new rate and its term in the view model's form state, and clears the interest
 * instructions. It then checks every cell of the new rate and posts a form-validity event.
 */
package app.termdeposit

import androidx.databinding.Observable
import app.drameza.TermDepositRate
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

class RateRadioCallback(
    private val model: SGCellRadioModel,
    private val viewModel: TermDepositNorleLorViewModel,
    private val rate: TermDepositRate,
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Unchecking also notifies this callback but is ignored; only the cell that became checked
        // drives the switch.
        if (model.checked.get()) {
            ++viewModel.rateChanges
            viewModel.selectedRate?.let {
                viewModel.setRateChecked(it, false)
            }
            viewModel.selectedRate = rate
            viewModel.formState.apply {
                term = rate.term
                interestInstructions = null
            }
            viewModel.setRateChecked(rate, true)
            viewModel.postFormValidEvent()
        }
    }
}
