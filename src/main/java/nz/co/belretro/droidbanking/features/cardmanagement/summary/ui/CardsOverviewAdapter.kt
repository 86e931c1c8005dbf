/*
 * Turns card-summary view types into cell holders and falls back to the base style-guide adapter
 * for any other type.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Context
import android.view.ViewGroup
import cardmanagement.CellClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class CardsOverviewAdapter(val context: Context, listener: CellClickListener? = null) :
    SGRecyclerView.CellAdapter(context, listener, null, null, true) {

    val listener: CellViewHolder.OnCellClickListener? = listener

    /**
     * The view type is a layout id. Overview and travel-banner cells get the click listener,
     * footer cells get none, and unmatched ids go to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            R.layout.cards_overview_cell -> CardsOverviewCell.CardsOverviewCellWrapper(
                CardsOverviewCell(context), listener, false)
            R.layout.cards_footer_cell -> CardsFooterCell.CardsFooterCellWrapper(
                CardsFooterCell(context), null, true)
            R.layout.cards_travel_banner_cell -> CardsTravelBannerCell.TravelBannerCellHolder(
                CardsTravelBannerCell(context, null, 0), listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
