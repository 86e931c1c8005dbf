/*
 * Callback that hides the host's content and then asks the fragment to reload. The host activity
 * must implement ToolbarHost.
 */
package app.payees.ui2

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class ResetAndReload(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        (fragment.activity as ToolbarHost).hideContent()
        fragment.reload()
    }
}
