/*
 * Shows the digits-only character-set message through the owner's clipboardDataProvider while a
 * field has focus, and dismisses it when focus leaves.
 */
package app.payees.ui

import android.view.View
import nz.co.belretro.droidbanking.R

class DigitsOnlyFocusListener(val owner: DalnoToEditViewModel): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        owner.clipboardDataProvider.apply {
            if (hasFocus) showMessage(owner.app.getString(R.string.DigitsOnlyCharacterSet)) else dismiss()
        }
    }
}
