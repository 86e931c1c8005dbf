/*
 * Dismisses the search fragment's progress dialog, using the fragment's initialized flag as the
 * record that ShowProgressLambda put one on screen.
 */
package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class HideProgressLambda(val fragment: PayeeSearchFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        // Only dismiss a progress dialog that was shown
        if (fragment.initialized) {
            SGProgressDialog.dismissProgress(fragment.requireActivity())
            // Clearing the flag makes later calls do nothing until a dialog is shown again.
            fragment.initialized = false
        }
    }
}
