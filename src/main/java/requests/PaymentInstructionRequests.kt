package requests

import nz.co.belretro.droidbanking.domain.payments.BasePayment

/**
 * The bank server's automatic payment instructions: list, details, delete (PaymentInstructionsRequestProvider).
 */
interface PaymentInstructionRequests {
    suspend fun deletePaymentInstruction(id: String)

    suspend fun getPaymentInstructions(): List<BasePayment>

    suspend fun requestPaymentInstructionDetails(id: String): BasePayment
}
