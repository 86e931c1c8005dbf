/*
 * Watches the checked flags of the upgrade dialog's radio items. When one flag turns true, it
 * finds the item that owns that flag by identity, records that item's index as selectedIndex and
 * refreshes the dialog logic.
 */
package app.cards

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

internal class RadioSelectionCallback(private val logic: FlexiDebitUpgradeDialogViewLogic) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // Unchecking is ignored. The return ends the scan at the first item whose checked field is
        // the sender itself.
        if ((sender as ObservableBoolean).get()) {
            logic.state.radioGroupModel.items.forEachIndexed { index, radioModel ->
                if (sender === (radioModel as SGCellRadioModel).checked) {
                    logic.selectedIndex = index
                    logic.refresh()
                    return
                }
            }
        }

    }
}
