/*
 * Callback that unpacks a status type and message pair and has the host activity show them as a
 * status message. The host activity must implement ToolbarHost for the cast to succeed.
 */
package app.payees.ui2

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

internal class ShowStatusMessage(private val fragment: PayeeSummaryListFragment) : (Pair<StatusMessageView.StatusType, String>) -> Unit {
    override fun invoke(p1: Pair<StatusMessageView.StatusType, String>) {
        val (status, message) = p1
        (fragment.activity as ToolbarHost).showStatus(status, message)
    }
}
