/*
 * Callback that sets the fragment's add-payee flag, then has the host activity rebuild its options
 * menu.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class EnableAddPayeeOption(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.showAddPayee = true
        fragment.activity?.invalidateOptionsMenu()
    }
}
