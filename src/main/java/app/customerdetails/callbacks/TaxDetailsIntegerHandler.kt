/*
 * Passes the given integer to the tax details fragment as its navigation icon; a null value throws
 * NullPointerException.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsIntegerHandler(
    private val fragment: TaxDetailsFragment
) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        fragment.setNavigationIcon(p1!!)
    }
}
