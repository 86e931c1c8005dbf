/*
 * Builds an alert dialog from the given params and shows it with id 446, the same id
 * ShowAlertWithManagerFunction passes to findDialogWithListener.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowTertiaryAlertFunction(
    private val fragment: PaymentFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(
            fragment.requireActivity(),
            446
        )
    }
}
