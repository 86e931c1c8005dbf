package nz.co.belretro.droidbanking.features.paymentrequests.providers.contracts

/**
 * The outcome of a payment request status update, as PaymentRequestsProvider maps the server's reply.
 */
enum class CIBAUpdateResult {
    SUCCESS,
    EXPIRED,
    FAILED
}
