/*
 * Turns a tap on a category details cell into a merchant transactions event on the activity's view
 * model. The event pairs the tapped merchant's data with the frequency currently selected in the
 * category spend data.
 */
package categorydetail

import app.merchant.transactions.MerchantTransactionsData
import nz.co.belretro.droidbanking.activity.category.detail.logic.CategoryDetailsMerchantDataCellModel
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class CategoryMerchantClickListener(private val activity: CategoryDetailsActivity
) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        // The position indexes the view model's cell list directly, so it must match the displayed
        // order; an out-of-range position throws.
        val model = activity.viewModel.cells.cells[position]
        // Taps on any other cell type do nothing.
        if (model is CategoryDetailsMerchantDataCellModel) {
            val merchantTransactionEvent = MerchantTransactionsData(
                merchantData = model.merchantData,
                selectedFrequency = activity.viewModel.currentAndPreviousMonthCategorySpendData.selectedFrequency
            )

            activity.viewModel.merchantTransactionEvent.value = merchantTransactionEvent
        }
    }
}
