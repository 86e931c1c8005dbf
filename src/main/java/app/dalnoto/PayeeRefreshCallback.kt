/*
 * Listens for data-binding property changes and, for any property, asks the view model to
 * recompute its submit state.
 */
package app.dalnoto

import app.dalnoto.DalnoToCreateViewModel as IxreZaViewModel
import androidx.databinding.Observable

class PayeeRefreshCallback(private val viewModel: IxreZaViewModel) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        viewModel.updateSubmitState()
    }
}
