/*
 * Turns a tap on a feed cell into a request to open that transaction's detail screen. It posts the
 * built intent to the feed view model rather than starting an activity itself.
 */
package app.feed.chart

import android.content.Intent
import app.module.ActivityAddressIntents
import nz.co.belretro.droidbanking.activity.feed.logic.TransactionCellModel
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import nz.co.belretro.droidbanking.modules.addressables.ActivityAddressable
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class FeedCellClickListener(val feedFragment: FeedFragment) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        val viewModel = feedFragment.feedViewModel
        // Positions outside the item list, such as -1, are only logged and never used as an index,
        // so the lookup cannot go out of bounds.
        if (position > -1 && position < viewModel.uiState.transactionItems.size) {
            val cellModel = viewModel.uiState.transactionItems[position]
            // Items of any other cell model type are ignored without logging.
            if (cellModel is TransactionCellModel) {
                val transaction = cellModel.transaction
                val addressable = ActivityAddressable.TransactionDetailActivityAddressable
                val arguments = ActivityAddressable.TransactionDetailActivityAddressable.Arguments(transaction)
                val intent: Intent = ActivityAddressIntents.createActivityIntent(addressable, arguments)
                viewModel.startTransactionDetailEvent.value = intent
            }
        } else {
            viewModel.crashlyticsProvider.log("Invalid feed item clicked: $position")
        }
    }

}
