/*
 * Handles a loaded transaction by building a new argument bundle with the transaction and, when
 * present, the account holder taken from the host fragment's own arguments. It then places a fresh
 * content fragment carrying that bundle in the details container through the host's child fragment
 * manager.
 */
package transactions.details.ui

import android.os.Bundle
import app.transaction.detail.IntentArgs
import app.transaction.detail.StableBundleArgs
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsContentFragment
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsFragment

class TransactionDetailsLoadedHandler(
    private val fragment: TransactionDetailsFragment,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        val args = StableBundleArgs(Bundle())
        args.putSerializable(
            "TDCBWET",
            transaction,
        )

        // requireArguments throws IllegalStateException if the host fragment was created without
        // arguments.
        val transactionDetailsArgs = IntentArgs(fragment.requireArguments())
        val accountHolder = transactionDetailsArgs.getString("TDBAH")
        // When there is no account holder, its key is left out of the bundle instead of being
        // stored as null.
        if (accountHolder != null) {
            args.putString(
                "TDCBWEAH",
                accountHolder,
            )
        }

        // This uses replace, so a content fragment restored with the host, or put there by an
        // earlier invocation, gives way to this one.
        fragment.childFragmentManager.beginTransaction()
            .replace(
                R.id.transaction_details_item,
                TransactionDetailsContentFragment().apply {
                    this.arguments = args.getBundle()
                },
            ).commit()
    }
}
