/*
 * Handles a tap on a payee's transaction row by building an intent for the transaction details
 * screen. The intent and a request code are published through the view model's payButtonIntent
 * value rather than started here, and rows that are not TransactionCellModel are ignored.
 */
package payeedetails

import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable.TransactionDetailsContentActivity
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment
import nz.co.belretro.droidbanking.payees.details.ui.TransactionCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

internal class PayeeDetailsCellClickListener(private val payeeDetailsFragment: PayeeDetailsFragment) :
    CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        payeeDetailsFragment.viewModel.apply {

            // position indexes transactionRows directly, so an out-of-range position throws.
            val model = transactionRows[position]
            if (model is TransactionCellModel) {
                val transaction = model.transaction
                // The payee must be loaded before a transaction row can be tapped; a null payee
                // throws.
                val targetName = payee!!.targetName

                val args = TransactionDetailsContentActivity.Arguments(transaction, targetName)
                val intent = featureModulesProvider.createIntent(TransactionDetailsContentActivity, args)

                // 668 is the request code the details screen is started with
                val intentWithCode = intent to 668
                // The Pair<Intent, Int> shape matches what StartActivityForResultAction consumes.
                payButtonIntent.value = intentWithCode
            }
        }
    }
}
