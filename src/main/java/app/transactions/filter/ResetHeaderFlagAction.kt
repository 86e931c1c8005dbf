/*
 * Clears the adapter header's loading flag and rebinds only position 2, reversing
 * SetHeaderFlagAction; the Void argument is ignored.
 */
package app.transactions.filter

import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment

class ResetHeaderFlagAction(
    val fragment: TransactionListFilterFragment
) : Function1<Void?, Unit> {
    override fun invoke(ignored: Void?) {
        fragment.transactionListAdapter.apply {
            header.isLoading = false
            notifyItemChanged(2)
        }
    }
}
