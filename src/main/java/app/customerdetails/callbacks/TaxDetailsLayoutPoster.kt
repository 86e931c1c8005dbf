package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsLayoutPoster(
    private val fragment: TaxDetailsFragment
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Defers the a_2 callback by 50 ms on the cell view's message queue.
        fragment.binding.cell.postDelayed(androidx.constraintlayout.helper.widget.a_2(fragment, 8), 50)
    }
}
