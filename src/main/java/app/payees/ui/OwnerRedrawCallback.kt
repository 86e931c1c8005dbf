/*
 * Calls owner.updateSaveEnabled on every property change, whatever the sender or property id.
 */
package app.payees.ui

import androidx.databinding.Observable

class OwnerRedrawCallback(val owner: DalnoToEditViewModel): Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        owner.updateSaveEnabled()
    }
}
