/*
 * Handles a tapped list cell for one of two screens, chosen by kind. On the transaction filter
 * screen, a transaction cell opens its details by posting an intent to the view model's
 * start-activity event. On the payee picker, the tapped model is packed into a result intent
 * together with search flags, and posted as an OK result for the activity to finish with.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import app.bundle.BundleWrapper
import app.bundle.CellModelArgs
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable.TransactionDetailsHostActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * target must be the screen type that matches kind, or the cast throws ClassCastException.
 */
internal class CellClickListener(private val target: Any, private val kind: Int) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(index: Int) {
        // kind 0: transaction list filter screen, anything else: payee picker
        when (kind) {
            0 -> {
                val viewModel = (target as TransactionListFilterFragmentV2).viewModel
                val model = viewModel.uiState.items[index] as SGCellModel
                // Cells of any other model type do nothing on click.
                if (model is TransactionListItemCellModelV2) {
                    // The arguments carry the account hash, the transaction id and the current
                    // filter mode and key.
                    val arguments = TransactionDetailsHostActivity.Arguments(
                        viewModel.accountHash,
                        model.transactionId,
                        viewModel.filterMode,
                        viewModel.filterKey
                    )
                    val intent = viewModel.featureModulesProvider.createIntent(TransactionDetailsHostActivity, arguments)
                    viewModel.startActivityEvent.value = intent
                }
            }
            else -> {
                val viewModel = (target as PayeePickerActivity).viewModel
                val filteredItems = viewModel.filteredItems
                // While the filtered list has items, index refers to it. When the filtered list is
                // empty, index refers to the full list. For example, a tap at index 2 during a
                // search with results picks filteredItems[2].
                val model = if (filteredItems.isNotEmpty()) {
                    filteredItems[index] as SGCellModel
                } else {
                    viewModel.listItems[index] as SGCellModel
                }
                val intent = Intent()
                val builder: BundleWrapper = CellModelArgs(intent, 0)
                // The cell model itself goes into the result, so it is stored as a Parcelable.
                builder.bundle.putParcelable("SGCPBWSI", model)
                // Whether the search was opened, and whether it holds a query (read by the payment
                // screen as in the cell picker).
                builder.putFlag("SGCPBWST", viewModel.isActive)
                builder.putFlag("SGCPBWSIS", viewModel.query.isNotEmpty())
                // The result is posted to the event rather than finishing here, which leaves the
                // activity to finish with RESULT_OK and this intent.
                viewModel.finishWithResultEvent.value = Pair(Activity.RESULT_OK, intent)
            }
        }
    }
}
