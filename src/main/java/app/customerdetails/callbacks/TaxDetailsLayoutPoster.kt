package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsLayoutPoster(
    private val fragment: TaxDetailsFragment
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Clears the form's focus 50 ms later, on the cell view's message queue, by focusing the
        // layout's focus sink (the divider slot).
        fragment.binding.cell.postDelayed({ fragment.binding.divider.requestFocus() }, 50)
    }
}
