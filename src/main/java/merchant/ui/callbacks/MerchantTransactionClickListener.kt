/*
 * Opens transaction details when a merchant transaction cell is tapped, by publishing an intent
 * through the activity's view model rather than starting the activity directly.
 */
package merchant.ui.callbacks

import app.module.ActivityAddressIntents

import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity
import nz.co.belretro.droidbanking.activity.feed.logic.TransactionCellModel
import nz.co.belretro.droidbanking.modules.addressables.ActivityAddressable
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class MerchantTransactionClickListener(private val activity: MerchantTransactionsActivity) :
        CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        val viewModel = activity.viewModel
        // The position indexes the view model's transaction list, so the adapter must show that
        // same list; an index outside it throws.
        val transactionCellModel = viewModel.transactionsHolder.transactions[position] as SGCellModel
        // Only transaction cells open details; taps on other cell models in the list are ignored.
        if (transactionCellModel is TransactionCellModel) {

            val args = ActivityAddressable.TransactionDetailActivityAddressable.Arguments(transactionCellModel.transaction)
            val intent = ActivityAddressIntents.createActivityIntent(ActivityAddressable.TransactionDetailActivityAddressable, args)
            // Setting intentEvents hands the intent on to its observers.
            viewModel.intentEvents.value = intent
        }
    }
}
