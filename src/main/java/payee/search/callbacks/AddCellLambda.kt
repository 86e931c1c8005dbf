package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class AddCellLambda(val fragment: PayeeSearchFragment) : Function1<CellViewHolder.OnCellClickListener, Unit> {

    override fun invoke(cellClickListener: CellViewHolder.OnCellClickListener) {
        // Sets up the result list's adapter with the rows' click listener.
        fragment.binding.resultsList.setUpAdapter(cellClickListener)
    }
}
