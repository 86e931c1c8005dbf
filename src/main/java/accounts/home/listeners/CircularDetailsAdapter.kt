/*
 * Creates view holders for a list of cells. View type 37 is built through SGCircularDetailsCell's
 * CircularDetailsFactory with the cell and drag listeners, and every other type is left to the
 * base CellAdapter.
 */
package accounts.home.listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.ui.SGCircularDetailsCell
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class CircularDetailsAdapter(
        private val context: Context,
        private val cellListener: CellViewHolder.OnCellClickListener,
        private val dragListener: View.OnDragListener)
    : SGRecyclerView.CellAdapter(context, cellListener, null, null, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        // circular details cells get the drag listener
        if (viewType == 37) {
            // The factory receives the drag listener but no long-click listener.
            return SGCircularDetailsCell.CircularDetailsFactory.create(context, cellListener, dragListener)
        }

        return super.onCreateViewHolder(parent, viewType)
    }
}
