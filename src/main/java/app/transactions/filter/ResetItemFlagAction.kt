/*
 * Unchecks the adapter's summary item and rebinds only position 1, undoing the checked state that
 * ShowFilterAction sets; the argument is ignored.
 */
package app.transactions.filter

import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment

class ResetItemFlagAction(
    val fragment: TransactionListFilterFragment
) : Function1<Void?, Unit> {
    override fun invoke(ignored: Void?) {
        fragment.transactionListAdapter.apply {
            summary.checked = false
            notifyItemChanged(1)
        }
    }
}
