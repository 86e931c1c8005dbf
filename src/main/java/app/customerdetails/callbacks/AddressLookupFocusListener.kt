/*
 * Keeps the lookup container's selected state equal to the watched view's focus, so the container
 * is selected exactly while that view has focus.
 */
package app.customerdetails.callbacks

import android.view.View
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity

class AddressLookupFocusListener(
    private val activity: AddressLookupActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        activity.binding.container.isSelected = hasFocus
    }
}
