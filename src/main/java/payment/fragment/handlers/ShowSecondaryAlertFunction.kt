/*
 * Builds an alert dialog from the given params and shows it on the fragment's activity with id
 * 445, which keeps it distinct from the 444 and 446 used by the sibling alert functions.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowSecondaryAlertFunction(
    private val fragment: PaymentFragment
) : (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(
            fragment.requireActivity(),
            445
        )
    }
}
