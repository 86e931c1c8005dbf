package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

/** Builds the transaction row cells (view type -1) of the filtered transaction list. */
class TransactionListCellFactoryV2 : CellFactory {

    override fun createCell(context: Context, listener: CellViewHolder.OnCellClickListener?): CellViewHolder =
        TransactionListItemCellV2.CellBinding(TransactionListItemCellV2(context), listener, false)
}
