/*
 * Shows a progress-bar cell by inflating its data-binding layout into itself and handing an
 * SGProgressBarCellModel to the binding. The list path goes through bindModel, while setModel lets
 * callers bind directly. executePendingBindings pushes any queued model changes to the views at
 * once instead of on the next frame.
 */
package nz.co.belretro.droidbanking.styleguide.cells.progressbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding5.ProgressBarCellBinding
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.model.SGProgressBarCellModel

class SGProgressBarCell constructor(context: Context, attrs: AttributeSet?) :
    SGCellBase<SGCellModel>(context, attrs) {

    /**
     * Inflating with attachToParent set to true adds the layout as this view's child while the
     * cell is being constructed.
     */
    private val binding: ProgressBarCellBinding = ProgressBarCellBinding.inflate(
        LayoutInflater.from(context), this, true)

    override fun bindModel(model: SGCellModel?) {
        // The cast throws ClassCastException for null or any other model type, so callers must
        // pass the progress-bar model.
        val cellModel = model as SGProgressBarCellModel
        binding.setModel(cellModel)
    }


    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    fun setModel(model: SGProgressBarCellModel) {
        binding.setModel(model)
    }

    /**
     * Only passes its arguments to CellViewHolder, which gives this cell type its own holder
     * class.
     */
    class ProgressBarCellWrapper(base:SGCellBase<*>, listener:CellViewHolder.OnCellClickListener?, isClickable: Boolean):
        CellViewHolder(base, listener, isClickable)

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }
}
