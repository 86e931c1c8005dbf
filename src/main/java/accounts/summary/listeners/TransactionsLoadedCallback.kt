/*
 * Replaces the adapter's rows with a newly loaded list. An empty list or a changed size triggers a
 * full refresh. Otherwise only the rows and the footer are redrawn.
 */
package accounts.summary.listeners

import timber.log.Timber

import app.ui.model.ItemViewState
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class TransactionsLoadedCallback(private val screen: PersonalAccountSummaryTabbedActivity): (List<ItemViewState>) -> Unit {
    override fun invoke(list: List<ItemViewState>) {
        Timber.d(
            "tabbed activity populateList list size %s %s", list.size, screen.toString()
        )
        screen.adapter?.run {
            Timber.d("showTransactionList list size " + list.size.toString() + ", " + this)
            val oldSize = accountRows.rows.size
            accountRows.rows = list
            // For example, 10 rows replaced by 10 rows redraws positions 2 to 12, while 10 rows
            // replaced by 12 refreshes everything.
            if (list.size < 1 || list.size != oldSize) {
                Timber.d("showTransactionList (notifyDataSetChanged) list size " + list.size.toString() + ", " + this)
                notifyDataSetChanged()
            } else {
                // The rows plus the loading footer after them
                notifyItemRangeChanged(2, accountRows.rows.size + 1)
            }
        }
    }
}
