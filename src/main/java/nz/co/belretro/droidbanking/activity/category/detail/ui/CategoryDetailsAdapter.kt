/*
 * Extends the style guide cell adapter so that view types equal to the insight or merchant header
 * layout ids get their own cells, each wrapped without a shadow and given the shared click
 * listener. Any other view type falls through to the base adapter.
 */
package nz.co.belretro.droidbanking.activity.category.detail.ui

import android.content.Context
import android.view.ViewGroup
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionHeaderCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class CategoryDetailsAdapter(val context: Context, val cellCallback: CellViewHolder.OnCellClickListener?) : SGRecyclerView.CellAdapter(context, cellCallback, null) {
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
          R.layout.category_detail_insight_cell -> {
              // Cells are built from the adapter's stored context with no attribute set, not
              // inflated from parent.
              CategoryDetailInsightCell.InsightCellViewHolder(CategoryDetailInsightCell(context,null), cellCallback, false)
          }
          R.layout.merchant_transaction_header_cell -> {
              MerchantTransactionHeaderCell.HeaderViewHolder(MerchantTransactionHeaderCell(context,null), cellCallback, false)
          }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
     }
}
