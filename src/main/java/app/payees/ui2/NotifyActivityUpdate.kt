/*
 * Callback that clears the host activity's background; the activity must be attached and implement
 * ToolbarHost for the cast to succeed.
 */
package app.payees.ui2

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class NotifyActivityUpdate(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        (fragment.activity as ToolbarHost).clearBackground()
    }
}
