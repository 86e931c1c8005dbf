/*
 * Fetches the payment request, then checks its status, both by openbankingIntentId, ignoring both
 * results.
 */
package app.di3

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO

suspend fun PaymentRequestsViewModel.uiInitialised(paymentRequest : PaymentRequestDTO) {
    paymentRequestApi.getPaymentRequest(paymentRequest.openbankingIntentId)
    paymentRequestApi.checkStatus(paymentRequest.openbankingIntentId)
}
