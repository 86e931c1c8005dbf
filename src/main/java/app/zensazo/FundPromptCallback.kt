/*
 * Calls the view model's updateFooter whenever the observed boolean becomes true; changes to false
 * do nothing. The sender is cast to ObservableBoolean, so the callback must only be registered on
 * that type.
 */
package app.zensazo

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel

class FundPromptCallback(val viewModel: ChangeFundZensaZoViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if ((sender as ObservableBoolean).get()) {
            viewModel.updateFooter()
        }
    }
}
