/*
 * Passes status panel parameters to the confirmation sheet's setStatus; when confirmationSheet is
 * null, the parameters are dropped without error.
 */
package payment.fragment.handlers

import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class SetSheetStatusFunction(
    private val fragment: PaymentFragment
) : (SGConfirmationBottomSheet.StatusPanelParameters) -> Unit {
    override fun invoke(params: SGConfirmationBottomSheet.StatusPanelParameters) {
        fragment.confirmationSheet?.setStatus(params)
    }
}
