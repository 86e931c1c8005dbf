/*
 * Cancels the status panel animation on the tax details screen; its Void argument is ignored.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsCancelHandler(
    private val fragment: TaxDetailsFragment
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.binding.statusPanel.cancelAnimation()
    }
}
