package app.handlers

import app.bundle.BundleBuilder
import app.bundle.IntentBundleBuilder
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable.TransactionDetailsHostActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import util.lang.toBundleValue

/**
 * Handles a cell tap for one of two screens. kind decides how target is cast, so a kind that
 * doesn't match the target type throws ClassCastException.
 */
internal class CellClickListener(private val target: Any, private val kind: Int) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(index: Int) {
        // kind 0: transaction list filter screen, anything else: payee picker
        when (kind) {
            0 -> {
                val viewModel = (target as TransactionListFilterFragmentV2).viewModel
                // index points into the adapter's current items. Cells that aren't transaction
                // cells fall through and do nothing.
                val model = viewModel.listAdapter.items[index] as SGCellModel
                if (model is TransactionListItemCellModelV2) {
                    val arguments = TransactionDetailsHostActivity.Arguments(
                        viewModel.accountHash,
                        model.transactionId,
                        viewModel.accountType,
                        viewModel.accountName
                    )
                    val intent = viewModel.intentFactory.createIntent(TransactionDetailsHostActivity, arguments)
                    // The intent is posted as an event value so an observer starts the activity;
                    // it isn't started here.
                    viewModel.startActivityEvent.value = intent
                }
            }
            else -> {
                val viewModel = (target as PayeePickerActivity).viewModel
                val filteredItems = viewModel.filteredItems
                // While the filtered list has entries, index refers to it. If the filtered list is
                // empty, index refers to the full list.
                val model = if (filteredItems.isNotEmpty()) {
                    filteredItems[index] as SGCellModel
                } else {
                    viewModel.listItems[index] as SGCellModel
                }
                val intent = viewModel.intentFactory.createResultIntent()
                val builder: BundleBuilder = IntentBundleBuilder(intent)
                builder.bundle.putParcelable("SGCPBWSI", model)
                builder.put("SGCPBWST", viewModel.pickerType)
                builder.put("SGCPBWSIS", toBundleValue(viewModel.selection))
                // -1 is Activity.RESULT_OK.
                viewModel.resultEvent.value = Pair(-1, intent)
            }
        }
    }
}
