/*
 * Sets the adapter header's loading flag and rebinds position 2 so that row redraws;
 * ResetHeaderFlagAction clears the flag at the same position.
 */
package app.transactions.filter

import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment

class SetHeaderFlagAction(
    val fragment: TransactionListFilterFragment
) : Function1<Void?, Unit> {

    override fun invoke(ignored: Void?) {
        fragment.transactionListAdapter.apply {
            header.isLoading = true
            notifyItemChanged(2)
        }
    }
}
