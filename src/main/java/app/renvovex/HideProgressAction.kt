/*
 * Dismisses the progress dialog only when the fragment's pendingLoad flag says one was shown, then
 * clears that flag.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class HideProgressAction(
    private val fragment: RenvoVexFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
            // Because the flag is cleared after dismissing, a second hide call without a new show
            // does nothing.
            if (fragment.pendingLoad) {
                SGProgressDialog.dismissProgress(fragment.requireActivity())
                fragment.pendingLoad = false
            }
    }
}
