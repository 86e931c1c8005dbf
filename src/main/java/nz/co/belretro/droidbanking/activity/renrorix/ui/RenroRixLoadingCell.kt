/*
 * Shows a loading placeholder cell inside the same cell list as the other cells. It inflates its
 * binding once in the constructor, and binding a model only calls bindState on that binding. No
 * data from the model reaches the view.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding6.RenroRixLoadingBinding
import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixLoadingCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class RenroRixLoadingCell : SGCellBase<SGCellModel> {

    private val binding: RenroRixLoadingBinding

    /**
     * The two-argument constructor forwards to the three-argument one with a default style
     * attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = RenroRixLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    class CellBinding(cell: SGCellBase<*>, clickListener: CellViewHolder.OnCellClickListener?, isSelectable: Boolean) : CellViewHolder(cell, clickListener, isSelectable)

    override fun bindModel(model: SGCellModel) {
        /**
         * The cast throws ClassCastException when a cell model of another type is bound here.
         */
        val dataModel = model as RenroRixLoadingCellModel
        setModel(dataModel)
    }

    private fun setModel(dataModel: RenroRixLoadingCellModel) {
        // bindState takes no model data, so every loading cell shows the same content.
        binding.bindState()
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
