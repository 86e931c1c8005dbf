/*
 * Fetches international payment details for one payment id through InternationalPaymentService. It
 * returns null when the response is unsuccessful, and also when any exception is thrown, after
 * logging it.
 */
package app.accounts.authorisation

import accounts.actions.InternationalPaymentDetailsProvider
import logging.Logger
import nz.co.belretro.droidbanking.features.accounts.details.logic.models.InternationalPaymentDetailDto

class InternationalPaymentProvider constructor(
    val api: InternationalPaymentService
) : InternationalPaymentDetailsProvider {

    override suspend fun getDetails(
        paymentId: String,
        isInward: Boolean
    ): InternationalPaymentDetailDto? = try {
        api.fetchPaymentDetails(
            paymentId,
            when (isInward) {
                true -> "inward"
                false -> "outward"
            }
        ).takeIf {
            // Only a successful raw response passes, and a successful response without a body
            // still yields null.
            it.raw().isSuccessful
        }?.body()
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}
