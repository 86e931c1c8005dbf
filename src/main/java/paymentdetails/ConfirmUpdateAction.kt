package paymentdetails

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic

/**
 * Runs when the update confirmation is accepted: saves the screen's edited payment.
 */
class ConfirmUpdateAction(private val logic: PaymentDetailsBaseViewLogic) : () -> Unit {
    override fun invoke() {
        logic.scope.launch { PaymentDetailsBaseViewLogic.updatePaymentInstruction(logic, null) }
    }
}
