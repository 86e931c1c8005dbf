/*
 * Rebinds the filter fragment's transaction list to new rows, swaps in a fresh sticky-header
 * decoration and tells the adapter that all its data changed.
 */
package app.transactions.filter

import timber.log.Timber

import app.ui.model.ItemViewState
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration

class PopulateListAction(
    val fragment: TransactionListFilterFragment
) : Function1<MutableList<Any>, Unit> {

    override fun invoke(list: MutableList<Any>) {
        Timber.d("fragment populateList list size %s", list.size)

        with (fragment) {
            // The old decoration is removed first so repeated calls don't stack decorations on the
            // RecyclerView.
            recyclerAdapter?.let {
                transactionList.removeItemDecoration(it)
            }
            val decoration = StickyHeaderDecoration()
            recyclerAdapter = decoration
            transactionList.addItemDecoration(decoration)

            // Non-empty lists get a trailing item marked visible
            if (list.isNotEmpty()) {
                // This mutates the caller's list in place, so a list of 5 rows grows to 6.
                list += ItemViewState().apply { visible = true }
            }

            transactionListAdapter.apply {
                transactions.rows = list
                // A full refresh is used because both the row count and the row contents may have
                // changed.
                notifyDataSetChanged()
            }
        }
    }
}
