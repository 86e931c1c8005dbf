/*
 * Marks a load as pending, then shows a progress dialog with the given text; HideProgressAction
 * dismisses only while that flag is set.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ShowProgressAction(
    private val fragment: RenvoVexFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.pendingLoad = true
        SGProgressDialog.showProgress(fragment.requireActivity(), value)
    }
}
