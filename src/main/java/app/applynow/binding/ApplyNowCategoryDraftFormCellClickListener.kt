/*
 * Forwards a click on the view it is attached to into performClick on the wrapped draft-form cell.
 */
package app.applynow.binding

import android.view.View
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoryDraftFormCell

class ApplyNowCategoryDraftFormCellClickListener(private val cell: ApplyNowCategoryDraftFormCell) :
    View.OnClickListener {
    override fun onClick(view: View) {
        cell.performClick()
    }
}
