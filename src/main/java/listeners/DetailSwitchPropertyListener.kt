package listeners

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

/**
 * Follows a switch cell's switchOn: recolours the cell's text and tells the model's
 * switchListener of the new state.
 */
class DetailSwitchPropertyListener(private val model: SGCellDetailSwitchModel) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        model.updateTextColor()
        model.switchListener?.onCheckedChanged(model.switchOn.get())
    }
}
