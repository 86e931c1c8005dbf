package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class AddCellLambda(val fragment: PayeeSearchFragment) : Function1<CellViewHolder.OnCellClickListener, Unit> {

    override fun invoke(cellClickListener: CellViewHolder.OnCellClickListener) {
        // Appends through the binding's adapter; ClearAdapterLambda resets it.
        fragment.binding.adapter.addCell(cellClickListener)
    }
}
