/*
 * Shows a list cell with a go button whose content comes from a RenroRixCellModel. The cell
 * inflates its binding once in the constructor. Each bind, through bindModel or setDataModel, sets
 * the binding's model and attaches a new click listener built from that same model, so the button
 * always acts on the model currently shown.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding6.RenroRixCellBinding
import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import app.renrorix.RenroRixClickListener

/**
 * List cell with a go button, bound to a RenroRixCellModel.
 */
class RenroRixCell : SGCellBase<SGCellModel> {

    private val binding: RenroRixCellBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated and attached to this cell, so the binding's root becomes a child
        // of the cell.
        binding = RenroRixCellBinding.inflate(LayoutInflater.from(context), this, true)
    }

    class CellBinding(cell: SGCellBase<*>, clickListener: CellViewHolder.OnCellClickListener?, isSelectable: Boolean) : CellViewHolder(cell, clickListener, isSelectable)

    override fun bindModel(model: SGCellModel) {
        /**
         * The base type accepts any SGCellModel, but this cast throws ClassCastException for any
         * other model type.
         */
        val dataModel = model as RenroRixCellModel
        setModel(dataModel)
    }

    private fun setModel(dataModel: RenroRixCellModel?) {
        binding.setModel(dataModel)
        // A new listener is attached on every bind, so it never keeps a model from an earlier
        // bind; a null model is passed through to it.
        binding.goButton.setOnClickListener(RenroRixClickListener(dataModel))
    }

    public override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun setDataModel(model: RenroRixCellModel?) {
        setModel(model)
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
