/*
 * Draggable account cell that inflates the reorder layout into itself and binds an
 * ObsaNixCellModel through data binding. Its DragViewHolder makes the left icon the drag handle,
 * so a touch there reaches the ReorderCellListener, which starts the drag.
 */
package nz.co.belretro.droidbanking.features.obsanix.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding7.ObsaNixCellBinding
import privovo.DragTouchListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.obsanix.logic.ObsaNixCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import obsanix.ui.touch.ReorderCellListener

class ObsaNixCell : SGCellBase<ObsaNixCellModel> {

    val binding: ObsaNixCellBinding

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val inflater = LayoutInflater.from(context)
        // Attached to this view, so the cell's content is the inflated layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.accounts_reorder_cell, this, true)
    }

    /**
     * Only sets the binding variable; the views update when pending bindings execute.
     */
    override fun bindModel(model: ObsaNixCellModel) {
        setModel(model)
    }

    private fun setModel(model: ObsaNixCellModel) {
        val cellModel = model
        binding.setObsaNixCellModel(cellModel)
    }

    @SuppressLint("ClickableViewAccessibility")
    class DragViewHolder(
        cell: ObsaNixCell,
        clickListener: CellViewHolder.OnCellClickListener?,
        onStartDragListener: ReorderCellListener
    ) : CellViewHolder(cell, clickListener, false) {

        init {
            // Resource id 0 clears the item view's background.
            itemView.setBackgroundResource(0)
            // Only the left icon starts a drag; touches elsewhere in the cell do not.
            cell.binding.leftIcon.setOnTouchListener(DragTouchListener(onStartDragListener, this))
        }
    }

    /**
     * Runs the binding immediately rather than waiting for the next frame.
     */
    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * Reorder cells draw no divider.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None
}
