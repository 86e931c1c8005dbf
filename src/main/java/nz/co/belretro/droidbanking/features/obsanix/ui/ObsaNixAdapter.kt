/*
 * Supplies the reorder cells to the style-guide RecyclerView and keeps its model list in step with
 * drags. Each move swaps two entries in models, and when a drag ends the whole list goes to the
 * ReorderView.
 */
package nz.co.belretro.droidbanking.features.obsanix.ui

import android.content.Context
import android.view.ViewGroup
import java.util.Collections
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView
import obsanix.ui.touch.ReorderCellListener
import obsanix.ui.touch.ReorderListener
import obsanix.ui.touch.ReorderView

class ObsaNixAdapter(
    private val context: Context,
    private val onStartDragListener: ReorderCellListener,
    private val onFinishDragListener: ReorderView
) : SGRecyclerView.CellAdapter(context, null, null, null, true), ReorderListener {

    /**
     * Never assigned, so drag cells are created without a click listener.
     */
    private val cellCallback: CellViewHolder.OnCellClickListener? = null

    override fun onDragFinished() {
        onFinishDragListener.setAccounts(models)
    }

    /**
     * Swaps only these two positions; entries between them are not shifted.
     */
    override fun onItemMoved(from: Int, to: Int) {
        Collections.swap(models, from, to)
        notifyItemMoved(from, to)
    }

    /**
     * The reorder layout id doubles as the view type; the header, the spacer and any other cells
     * fall through to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            R.layout.accounts_reorder_cell -> ObsaNixCell.DragViewHolder(
                ObsaNixCell(context, null, 0),
                cellCallback,
                onStartDragListener
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
