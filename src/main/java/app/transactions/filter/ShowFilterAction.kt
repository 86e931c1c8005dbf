/*
 * Shows the active filter by checking the adapter's summary item and setting its text to the given
 * description, then rebinding that row.
 */
package app.transactions.filter

import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment

class ShowFilterAction(
    val fragment: TransactionListFilterFragment
) : Function1<String, Unit> {

    override fun invoke(description: String) {
        fragment.transactionListAdapter.apply {
            // Only position 1 is rebound.
            summary.checked = true
            summary.text = description
            notifyItemChanged(1)
        }
    }
}
