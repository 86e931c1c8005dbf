package misccell

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Cell of view type 9, the invisible section header: it has no content and takes no height, but
 * counts as a header for the list's sticky-header handling.
 */
class MiscCell(context: Context) : SGCellBase<SGCellModel>(context) {

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    class ViewHolder(cell: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, clickable: Boolean) :
        CellViewHolder(cell, listener, clickable)
}
