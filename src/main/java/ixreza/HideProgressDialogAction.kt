/*
 * Dismisses the style-guide progress dialog for the host activity, the counterpart of
 * ShowProgressDialogAction's showProgress call.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class HideProgressDialogAction(val fragment: IxreZaFragment) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        SGProgressDialog.dismissProgress(fragment.requireActivity())
    }
}
