/*
 * Builds an alert dialog from the given parameters and shows it on the fragment's activity with id
 * 555, unlike the 556 of ShowSecondAlert; requireActivity throws when detached.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowFirstAlert(private val fragment: TransferFragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).also { dialog ->
            dialog.showWithId(fragment.requireActivity(), 555)
        }
    }
}
