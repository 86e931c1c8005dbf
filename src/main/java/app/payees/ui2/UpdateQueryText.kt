/*
 * Callback that stores the new search query on the fragment and rebuilds the options menu.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class UpdateQueryText(private val fragment: PayeeSummaryListFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // The query must be non-null, since !! throws on null.
        fragment.searchQuery = p1!!
        fragment.activity?.invalidateOptionsMenu()
    }
}
