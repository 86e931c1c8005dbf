/*
 * Strips whitespace from the form value after each property change, then either runs the FlyBuys
 * number validation or marks the input invalid, and posts the selection state in every case.
 */
package app.eldarex.rollover

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel

class AccountNumberChangedCallback(val viewModel: RolloverChooseRateListViewModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) =
        with(viewModel) {
            val sanitizedText =
                (uiState.form.value.get() ?: "").replace("\\s+".toRegex(), "")

            // A value such as "1234 5678 9012 3456" becomes 16 characters and is validated; an
            // empty value is validated too.
            if (sanitizedText.length == 16 || sanitizedText.isEmpty()) {
                validateFlyBuysNumber()
            } else {
                isValid = false
            }

            postSelectionState()
        }
}
