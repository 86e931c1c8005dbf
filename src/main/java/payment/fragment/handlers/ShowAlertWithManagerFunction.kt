/*
 * Calls findDialogWithListener on the parent fragment manager with id 446, the same id
 * ShowTertiaryAlertFunction uses to show its dialog, and passes along the given action listener.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertWithManagerFunction(
    private val fragment: PaymentFragment
) : (SGMaterialAlertDialogFragment.ActionListener) -> Unit {
    override fun invoke(listener: SGMaterialAlertDialogFragment.ActionListener) {
        SGMaterialAlertDialogFragment.findDialogWithListener(
            fragment.parentFragmentManager,
            446,
            listener
        )
    }
}
