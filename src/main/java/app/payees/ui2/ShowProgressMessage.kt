/*
 * Callback that shows a progress dialog with the given message on the host activity.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

internal class ShowProgressMessage(private val fragment: PayeeSummaryListFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.activity?.apply {
            // Any progress dialog already up is dismissed before the one with this message is
            // shown.
            SGProgressDialog.dismissProgress(this)
            SGProgressDialog.showProgress(this, p1)
        }
    }
}
