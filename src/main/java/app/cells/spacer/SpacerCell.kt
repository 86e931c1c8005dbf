/*
 * A list cell that shows a spacer by passing its model to a data-binding object, and never draws a
 * divider. The binding must be assigned before bindModel or executePendingBindings runs, or the
 * lateinit access throws.
 */
package app.cells.spacer

import android.content.Context
import app.databinding5.SpacerCellBinding
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel

class SpacerCell(context: Context): SGCellBase<SGCellModel>(context) {
    lateinit var binding: SpacerCellBinding
    override fun executePendingBindings() {
        this.binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    override fun bindModel(sgCellModel: SGCellModel) {
        // Throws ClassCastException for any other model type; on success the cast smart-casts the
        // parameter for the next line.
        sgCellModel as SGCellSpacerModel
        setSpacerModel(sgCellModel)
    }

    fun setSpacerModel(sgCellSpacerModel: SGCellSpacerModel) {
        this.binding.setModel(sgCellSpacerModel)
    }

    class SpacerCellWrapper(base: SGCellBase<*>, cellClickListener: CellViewHolder.OnCellClickListener?, dividerVisible: Boolean): CellViewHolder(base, cellClickListener, dividerVisible)
}
