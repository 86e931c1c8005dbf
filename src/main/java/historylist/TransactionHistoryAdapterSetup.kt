/*
 * On a tap on a history row, it looks up that row's model in the fragment's view model. It builds
 * details arguments from the loaded account's hash and the transaction's id, then posts the intent
 * for the details host screen on the view model's launchEvent.
 */
package historylist

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable.TransactionDetailsHostActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.transactions.history.ui.TransactionHistoryFragment

/** A tap on a transaction row of the history asks the fragment to open that transaction's details. */
class TransactionHistoryAdapterSetup(private val fragment: TransactionHistoryFragment) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        val viewModel = fragment.viewModel
        // A tap on a row whose model is not a TransactionListItemCellModelV2 does nothing.
        val model = viewModel.transactionItems[position] as? TransactionListItemCellModelV2 ?: return
        // If no account is loaded yet, the tap is dropped, because the arguments need the
        // account's hash.
        val account = viewModel.account ?: return
        val arguments = TransactionDetailsHostActivity.Arguments(account.accountHash, model.transactionId, 0, null)
        viewModel.launchEvent.value = viewModel.featureModulesProvider.createIntent(TransactionDetailsHostActivity, arguments)
    }
}
