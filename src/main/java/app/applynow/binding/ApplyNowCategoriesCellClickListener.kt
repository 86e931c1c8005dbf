/*
 * Turns a cell tap at an adapter position into an OfferSelectionAction for this fragment and
 * position, and hands it to the fragment's clickThrottleManager instead of acting directly.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment.OfferSelectionAction
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class ApplyNowCategoriesCellClickListener(private val fragment: ApplyNowCategoriesFragment) : OnCellClickListener {

    override fun onCellClick(position: Int) {
        fragment.clickThrottleManager(OfferSelectionAction(fragment, position))
    }
}
