/*
 * Displays a progress model through data binding. The layout is inflated into this cell when it is
 * constructed. bindModel casts the generic cell model and sets it as the binding's progress model.
 * setDataModel does the same for callers that already hold the typed model. Changes reach the
 * views on the next executePendingBindings call, or when the binding schedules one.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.TargetProgressBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetProgressCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class TargetProgressCell : SGCellBase<SGCellModel> {

    private val binding: TargetProgressBinding
    /**
     * Constructs a new instance of [TargetProgressCell].
     * @param context The context this class belongs to.
     * @param attrs Optional attributes read from XML layouts.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaches to this cell, so the inflated views become its children.
        binding = DataBindingUtil.inflate<TargetProgressBinding>(layoutInflater, R.layout.target_progress_cell,
            this, true, DataBindingUtil.getDefaultComponent())
    }

    override fun bindModel(model: SGCellModel) {
        // Throws if the cell is bound to anything other than a TargetProgressCellModel.
        val cellModel = model as TargetProgressCellModel
        binding.setProgressModel(cellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Skips the cast in bindModel; both paths end at the same binding setter.
     */
    fun setDataModel(model: TargetProgressCellModel) {
        binding.setProgressModel(model)
    }

    /**
     * Represents the [CellViewHolder] containing a [TargetProgressCell]
     */
    class CellHolder(view: SGCellBase<*>,
                     cellClickListener: CellViewHolder.OnCellClickListener?,
                     enableGenericCellAccessibilityBindings: Boolean)
        : CellViewHolder(view, cellClickListener, enableGenericCellAccessibilityBindings)
}
