/*
 * Builds an alert dialog from the given parameters and shows it on the fragment's activity with id
 * 556, the id ShowAlertWithParentManager looks up.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowSecondAlert(private val fragment: TransferFragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).also { dialog ->
            dialog.showWithId(fragment.requireActivity(), 556)
        }
    }
}
