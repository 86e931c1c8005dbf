/*
 * Builds one transaction list fragment per filter type for the selection's account, then hides
 * progress and placeholder and hands the pager the fragments with the selection's titles.
 */
package transactionsearch

import android.view.View
import androidx.lifecycle.Observer
import app.transactions.search.model.FilterSelection
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2

/**
 * Shows the account's transactions in one tab per filter (all, debit, credit) and hides the
 * placeholder.
 */
class ResultsHandler(private val activity: TransactionSearchActivityV2) : Observer<FilterSelection> {
    override fun onChanged(value: FilterSelection) {
        // Fragments keep the order of fragmentTypes and are paired with titles by position, so
        // types 0, 1, 2 go under all, debit and credit.
        val fragments = value.fragmentTypes
            .map { TransactionListFilterFragment.FragmentFactory.newInstance(it, value.accountHash) }
            .toTypedArray()
        with(activity.binding) {
            progress.visibility = View.GONE
            placeholder.visibility = View.GONE
            pagerHolder.visibility = View.VISIBLE
            pagerHolder.setupTabs(activity.supportFragmentManager, fragments, value.titles)
        }
    }
}
