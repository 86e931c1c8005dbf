package app.payments.update

import nz.co.belretro.droidbanking.domain.payments.BasePayment

/**
 * Saves an edited automatic payment instruction and answers the payment as the server now has it.
 */
interface PaymentInstructionUpdateProvider {
    suspend fun updatePaymentInstruction(inputtedPayment: BasePayment): BasePayment
}
