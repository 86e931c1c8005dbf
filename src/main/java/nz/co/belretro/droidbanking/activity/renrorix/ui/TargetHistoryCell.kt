/*
 * Shows one target history entry by binding a TargetHistoryCellModel into its layout. The binding
 * is inflated once in the constructor, and each bind just replaces the binding's model. Because
 * the cell is typed on that model, no cast is needed when binding.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding6.TargetHistoryCellBinding
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType

class TargetHistoryCell : SGCellBase<TargetHistoryCellModel> {

    private val binding: TargetHistoryCellBinding

    /**
     * The two-argument constructor forwards to the three-argument one with a default style
     * attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = TargetHistoryCellBinding.inflate(LayoutInflater.from(context), this, true)
    }

    public override fun bindModel(model: TargetHistoryCellModel) {
        val dataModel = model
        setModel(dataModel)
    }

    private fun setModel(dataModel: TargetHistoryCellModel) {
        binding.setModel(dataModel)
    }

    /**
     * Forces pending binding updates to apply now instead of on the next frame.
     */
    public override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

}
