/*
 * Builds the cell view holders for a recycler list and adds two fund cards to the cells the base
 * class already handles. The view type is a layout resource id. The two fund layouts map to cards
 * built in code, each wrapped in its own holder, and every other id falls through to the base
 * class, so a new card type needs its own branch here.
 */
package nz.co.belretro.droidbanking.seldetec.common.ui

import app.styleguide.cells2.ConfigurableRecyclerCell
import android.content.Context
import android.view.ViewGroup
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class SeldeTecAdapter(
                                context: Context,
                                onCellClickListener: OnCellClickListener?,
                                darkMode: Boolean = true) : ConfigurableRecyclerCell(context, onCellClickListener, darkMode) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val listener = config
        val context = this.context
        val cell: CellViewHolder
        cell = when(viewType){
            // Each card is built in code from the context, not inflated from this layout, so the
            // id only keys the match. Both holders get false, which keeps them out of the cell
            // spacing manager.
            R.layout.accounts_investments_fund_info_card -> {
                val fundInfoCard = SeldeTecFundInfoCard.ViewHolder(
                        SeldeTecFundInfoCard(context), listener, false)
               fundInfoCard;
            }
            R.layout.accounts_investments_fund_detail_card -> {
                val fundDetailCard = SeldeTecFundDetailCard.ViewHolder(
                        SeldeTecFundDetailCard(context), listener, false)
                 fundDetailCard;
            }

            else -> super.onCreateViewHolder(parent,viewType)
        }
        return  cell
    }
}
