/*
 * Forwards a click on the view it is attached to into performClick on the wrapped category cell.
 */
package app.applynow.binding

import android.view.View
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoryCell

class ApplyNowCategoryCellClickListener(private val cell: ApplyNowCategoryCell) : View.OnClickListener {
    override fun onClick(view: View) {
        cell.performClick()
    }
}
