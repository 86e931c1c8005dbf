/*
 * Fetches by originalId, then checks status with the nullable pollingId; both results are ignored.
 */
package app.di3

suspend fun PaymentRequestsViewModel.close(originalId:String, pollingId:String?) {
    paymentRequestApi.getPaymentRequest(originalId)
    paymentRequestApi.checkStatus(pollingId)
}
