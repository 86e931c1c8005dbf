/*
 * Builds the view holder for the transactions status row. It initializes the binding of a
 * TransactionsStatusCell, then wraps the cell in a DividedStatusCell whose item view has a
 * transparent background.
 */
package payeedetails

import android.content.Context
import nz.co.belretro.droidbanking.payees.details.logic.TransactionsStatusCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import app.cells.CellFactory

class TransactionsStatusCellFactory : CellFactory {

    override fun createCell(
        context: Context,
        onCellClickListener: CellViewHolder.OnCellClickListener
    ): CellViewHolder {
        val statusCell = TransactionsStatusCell(context).apply {
            // The binding is initialized before wrapping, so the holder receives a cell whose
            // views are already bound.
            initBinding()
        }

        val cellViewHolder = TransactionsStatusCell.DividedStatusCell(statusCell, null, false).apply {
            // The transparent background lets whatever is behind the list show through instead of
            // a cell background.
            itemView.setBackgroundResource(android.R.color.transparent)
        }

        return cellViewHolder
    }
}
