/*
 * Shows a progress dialog over the host activity with the given message; HideProgressDialogAction
 * dismisses it through the same activity.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ShowProgressDialogAction(val fragment: IxreZaFragment) : Function1<String, Unit> {
    override fun invoke(message: String) {
        SGProgressDialog.showProgress(fragment.requireActivity(), message)
    }
}
