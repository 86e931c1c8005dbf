/*
 * Passes the parent fragment manager, dialog id 556 and the given action listener to
 * findDialogWithListener; 556 is the id ShowSecondAlert shows its dialog with.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertWithParentManager(private val fragment: TransferFragment) : Function1<SGMaterialAlertDialogFragment.ActionListener, Unit> {

    override fun invoke(listener: SGMaterialAlertDialogFragment.ActionListener) {
        SGMaterialAlertDialogFragment.findDialogWithListener(fragment.parentFragmentManager, 556, listener)
    }
}
