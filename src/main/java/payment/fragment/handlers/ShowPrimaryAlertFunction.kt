/*
 * Builds an alert dialog from the given params and shows it on the fragment's activity with id
 * 444; the secondary and tertiary variants differ only in using 445 and 446.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowPrimaryAlertFunction(
    private val fragment: PaymentFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(
            fragment.requireActivity(),
            444
        )
    }
}
