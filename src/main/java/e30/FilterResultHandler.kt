/*
 * Rebuilds the search screen's tabs from a filter selection: one filter fragment is created per
 * fragment type, each given the selection's account hash, and the array is passed with the
 * selection's titles to the tabbed pager.
 */
package e30

import app.transactions.search.model.FilterSelection
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity

class FilterResultHandler(private val activity: TransactionSearchActivity) : (FilterSelection) -> Unit{
    override fun invoke(selection: FilterSelection) = selection.fragmentTypes
        .map { TransactionListFilterFragment.FragmentFactory.newInstance(it, selection.accountHash) }
        .toTypedArray()
        .let { activity.binding.tabbedPager.setupTabs(activity.supportFragmentManager, it, selection.titles) }
}
