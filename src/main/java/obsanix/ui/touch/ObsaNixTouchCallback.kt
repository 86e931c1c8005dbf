/*
 * Lets the user reorder account rows in a RecyclerView by dragging them up or down, with no
 * swiping. Only rows whose view type is the reorder-cell layout take part. Each accepted move is
 * reported to the presenter as adapter positions, and when a drag ends the row's shrink is
 * reversed before the presenter is told.
 */
package obsanix.ui.touch

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixAdapter

@StabilityInferred(parameters = 0)
internal class ObsaNixTouchCallback(presenter: ObsaNixAdapter) :
    ItemTouchHelper.Callback() {

    private val presenter: ReorderListener = presenter

    /**
     * Returning 0 makes other view types undraggable; reorder cells get up/down drag and no swipe
     * flags.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        return when (viewHolder.itemViewType) {
            R.layout.accounts_reorder_cell -> makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
            else -> 0
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
        when {
            // Example: dragging a reorder cell over a row of another type returns false, so no
            // move is reported and the rows stay put.
            source.itemViewType == R.layout.accounts_reorder_cell
            && target.itemViewType == R.layout.accounts_reorder_cell ->
                presenter.onItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
            else -> return false
        }
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // No-op
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state also arrives when a drag ends, with a null holder; returning early limits
        // the shrink to the start of a drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) return
        viewHolder?.itemView?.animate()?.run {
            scaleX(0.9f)
            scaleY(0.9f)
            setDuration(100)
            start()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.animate().run {
            scaleX(1.0f)
            scaleY(1.0f)
            setDuration(100)
            // onDragFinished runs only after the 100 ms restore animation ends.
            withEndAction { presenter.onDragFinished() }
            start()
        }
    }
}
