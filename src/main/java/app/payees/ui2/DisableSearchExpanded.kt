/*
 * Callback that marks the fragment's search as not expanded, then has the host activity rebuild
 * its options menu.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class DisableSearchExpanded(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.searchExpanded = false
        fragment.activity?.invalidateOptionsMenu()
    }
}
