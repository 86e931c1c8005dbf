/*
 * Reports a view click as a cell click at the holder's adapter position, read when the click
 * happens rather than when the listener is built; with a null listener the click does nothing.
 */
package app.applynow.binding

import android.view.View
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoryDraftFormCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

internal class ApplyNowDraftFormCellClickListener(
    private val listener: OnCellClickListener?,
    private val holder: ApplyNowCategoryDraftFormCell.CellWrapper
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onCellClick(holder.adapterPosition)
    }
}
