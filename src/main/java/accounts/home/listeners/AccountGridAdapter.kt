/*
 * Creates view holders for a grid of cells. View type 35 is built here as an SGAccountGridCell
 * wrapped in its GridCellDelegate, with the long-click and drag listeners attached to the item
 * view. Every other type is left to the base CellAdapter.
 */
package accounts.home.listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.account.ui.SGAccountGridCell
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class AccountGridAdapter(
        private val context: Context,
        private val cellListener: CellViewHolder.OnCellClickListener,
        private val dragListener: View.OnDragListener,
        private val longClickListener: View.OnLongClickListener)
    : SGRecyclerView.CellAdapter(context, cellListener, null, null, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        // account grid cells get the long-click and drag listeners
        if (viewType == 35) {
            val cell = SGAccountGridCell(context, null)
            val holder = SGAccountGridCell.GridCellDelegate(cell, cellListener, false)
            // The listeners are set once when the holder is created, so a recycled holder keeps
            // them across rebinds.
            holder.itemView.setOnLongClickListener(longClickListener)
            holder.itemView.setOnDragListener(dragListener)
            return holder
        }

        return super.onCreateViewHolder(parent, viewType)
    }
}
