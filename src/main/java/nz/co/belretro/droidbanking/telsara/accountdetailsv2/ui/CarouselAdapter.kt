/*
 * Adds two carousel card view types to the configurable recycler cell adapter, keyed by their
 * layout resource ids, and passes every other view type to the base adapter. Each card holder
 * wraps a card view built in code with the adapter's context and the shared click listener.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui

import android.content.Context
import android.view.ViewGroup
import app.styleguide.cells2.ConfigurableRecyclerCell
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class CarouselAdapter(
    context: Context,
    onCellClickListener: OnCellClickListener?,
    darkMode: Boolean = true
) : ConfigurableRecyclerCell(context, onCellClickListener, darkMode) {

    /**
     * The two carousel cards are built directly rather than inflated into parent, and viewType
     * only selects which card class to create. Every branch assigns viewHolder, so it is
     * definitely set before the return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        var viewHolder: CellViewHolder?
        val mListener: OnCellClickListener? = selectionListener
        val mContext = context

        when (viewType) {
            R.layout.business_account_carousel_info_card -> viewHolder = BusinessAccountCarouselInfoCard
                .CarouselInfoHolder(
                    BusinessAccountCarouselInfoCard(mContext, null),
                    mListener,
                    false
                )

            R.layout.business_account_carousel_detail_card -> viewHolder =
                BusinessAccountCarouselDetailCard.CarouselDetailHolder(
                    BusinessAccountCarouselDetailCard(mContext, null),
                    mListener,
                    false
                )

            else -> viewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }
}
