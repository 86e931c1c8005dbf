/*
 * Callback that hides the search option by clearing the fragment flag and rebuilding the
 * activity's options menu.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class DisableSearchOption(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.showSearch = false
        fragment.activity?.invalidateOptionsMenu()
    }
}
