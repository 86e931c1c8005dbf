/*
 * Builds a balances list cell: it creates an InstantBalancesCell, inflates the AlvoLixCell layout
 * as its binding, then wraps it in a view holder.
 */
package app.welcomeback

import android.content.Context
import android.view.LayoutInflater
import app.databinding2.AlvoLixCellBinding
import app.cells.CellFactory
import nz.co.belretro.droidbanking.login.fastlogin.ui.InstantBalancesCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class AlvoLixCellFactory : CellFactory {
    override fun createCell(context: Context, listener: CellViewHolder.OnCellClickListener?): CellViewHolder {
        val cell = InstantBalancesCell(context)
        // Passing true attaches the inflated layout as a child of the cell itself.
        cell.binding = AlvoLixCellBinding.inflate(LayoutInflater.from(context), cell, true)
        return InstantBalancesCell.Factory(cell, null, false)
    }
}
