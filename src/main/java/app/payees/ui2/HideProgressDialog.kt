/*
 * Callback that dismisses the style-guide progress dialog through the host activity. The Void?
 * argument is ignored, and nothing happens once the fragment has no activity.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

internal class HideProgressDialog(private val fragment: PayeeSummaryListFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.activity?.let { SGProgressDialog.dismissProgress(it) }
    }
}
