/*
 * Callback that builds a style-guide alert dialog from the given parameters and shows it on the
 * host activity.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowAlertDialog(
    private val fragment: PayeeSummaryListFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(p1: SGMaterialAlertDialogFragment.DialogParams) {
        // Skipped entirely while the fragment has no activity.
        fragment.activity?.let {
            // The same params supply the dialog id used when showing it.
            SGMaterialAlertDialogFragment.newInstanceFromParams(p1).showWithId(it, p1.dialogId)
        }
    }
}
