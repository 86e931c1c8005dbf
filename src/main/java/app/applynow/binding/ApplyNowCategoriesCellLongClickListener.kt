/*
 * Turns a cell event at an adapter position into a DeleteDialogAction for this fragment and
 * position, and hands it to the fragment's clickThrottleManager instead of acting directly.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment.DeleteDialogAction
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class ApplyNowCategoriesCellLongClickListener(private val fragment: ApplyNowCategoriesFragment) : OnCellClickListener {

    override fun onCellClick(position: Int) {
        fragment.clickThrottleManager(DeleteDialogAction(fragment, position))
    }
}
