/*
 * Shows or hides the save menu item from the given flag. Without a menu item nothing happens;
 * otherwise a null flag throws.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsMenuVisibilityHandler(
    private val fragment: TaxDetailsFragment
) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        fragment.saveMenuItem?.isVisible = p1!!
    }
}
