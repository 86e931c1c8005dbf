/*
 * Callback that shows the search option by setting the fragment flag and rebuilding the activity's
 * options menu.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class EnableSearchOption(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.showSearch = true
        // If the fragment is detached, the flag still changes but no menu rebuild happens.
        fragment.activity?.invalidateOptionsMenu()
    }
}
