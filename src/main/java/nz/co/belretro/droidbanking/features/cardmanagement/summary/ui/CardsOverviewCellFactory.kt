package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

/**
 * Builds the card row of the cards overview for cells the list has no view type of its own for.
 */
class CardsOverviewCellFactory : CellFactory {
    override fun createCell(context: Context, listener: CellViewHolder.OnCellClickListener?): CellViewHolder =
        CardsOverviewCell.CardsOverviewCellWrapper(CardsOverviewCell(context), listener, false)
}
