/*
 * Shows up to three history entries in fixed slots inside the inflated container. The layout is
 * inflated into this cell once, at construction. Each bindModel call refreshes the binding and
 * then rebuilds the container's children from scratch. Exactly three child cells are always added:
 * each has width 0 and weight 1, so slots are sized by weight rather than by content. A slot with
 * no entry is kept but hidden, so it still takes up its space.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding6.ContainerBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryContainerCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class TargetHistoryContainerCell : SGCellBase<SGCellModel> {

    private val binding: ContainerBinding
    /**
     * Constructs a new instance of [TargetHistoryContainerCell].
     * @param context The context this class belongs to.
     * @param attrs Optional attributes read from XML layouts.
     * @param defStyle Optional default style taken from app theme/defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Delegates with a defStyle of 0, so no theme default style is looked up.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaches to this cell (attachToRoot true), so the layout's views become this view's
        // children; this runs after the superclass constructor.
        binding = DataBindingUtil.inflate<ContainerBinding>(layoutInflater, R.layout.target_history_container_cell,
            this, true, DataBindingUtil.getDefaultComponent())
    }

    private fun setModel(model: TargetHistoryContainerCellModel) {
        binding.refresh()
    }

    override fun bindModel(model: SGCellModel) {
        val targetHistoryContainerCellModel = model as TargetHistoryContainerCellModel
        setModel(targetHistoryContainerCellModel)

        val targetHistoryCellModels = targetHistoryContainerCellModel.entries
        // Clears the previous slots so that rebinding a reused cell does not add three more
        // children each time.
        binding.container.removeAllViews()
        // The inclusive range 0..2 gives exactly three slots, whatever the entry count.
        for (i in 0..2) {
            val child = TargetHistoryCell(context, null, 0)
            // INVISIBLE rather than GONE keeps an empty slot in the layout. For example, with 2
            // entries, slots 0 and 1 show and slot 2 is hidden but still weighted.
            child.visibility = View.INVISIBLE
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            params.gravity = Gravity.CENTER
            child.layoutParams = params
            binding.container.addView(child)
            // Entries beyond the third are never shown. An empty list leaves all three slots
            // invisible.
            if (i < targetHistoryCellModels.size) {
                // Each entry must be a TargetHistoryCellModel, or this cast throws.
                child.bindModel(targetHistoryCellModels[i] as TargetHistoryCellModel)
                child.visibility = View.VISIBLE
            }
        }
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Represents the [CellViewHolder] containing a [TargetHistoryContainerCell]
     */
    class CellHolder(view: SGCellBase<*>,
                     cellClickListener: CellViewHolder.OnCellClickListener?,
                     enableGenericCellAccessibilityBindings: Boolean)
        : CellViewHolder(view, cellClickListener, enableGenericCellAccessibilityBindings)
}
