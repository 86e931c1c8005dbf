/*
 * Implements PaymentRequestApi over three service interfaces: fetching requests, updating a
 * request's status and submitting consent. Each method catches Exception from the call and from
 * reading its response, and turns it into null, FAILED or a silent return. checkStatus and
 * updateStatus differ only in the status they send.
 */
package app.paymentrequests

import app.payments.api2.PaymentRequestApi
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentConsentDTO
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestUpdateStatusDTO
import nz.co.belretro.droidbanking.features.paymentrequests.providers.contracts.CIBAUpdateResult

class PaymentRequestsProvider(
    private val paymentRequestsGetService: PaymentRequestsApi,
    private val paymentRequestsPutService: PaymentRequestStatusApi,
    private val paymentConsentService: PaymentConsentApi
) : PaymentRequestApi {

    /**
     * Despite its name, this sends a PaymentConsentDTO built from false and requestId and returns
     * nothing; any exception is swallowed.
     */
    override suspend fun getPaymentRequest(requestId: String) {
        try {
            paymentConsentService.submitPaymentConsent(PaymentConsentDTO(false, requestId))
        } catch (e: Exception) {
        }
    }

    override suspend fun getLatestPaymentRequest(): PaymentRequestDTO? {

        val response = try {
            paymentRequestsGetService.fetchPaymentRequests()
        } catch (e: Exception) {
            return null
        }

        return try {
            // A 404 means there is no request. Other codes fall through, and a null body or an
            // empty list also ends as null.
            if (response.code() == 404) {
                null
            } else {
                val requests = response.body()?.requests ?: emptyList()

                if (requests.isNullOrEmpty()) {
                    null
                } else {
                    // Picks the latest request by dateCreated. On a tie, maxByOrNull keeps the
                    // first one in the list.
                    requests.maxByOrNull { it.dateCreated }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun checkStatus(requestId: String): CIBAUpdateResult {
        val response = try {
            // Sends the status DENIED, so this call changes the request rather than reading its
            // status.
            paymentRequestsPutService.updatePaymentRequestStatus(requestId, PaymentRequestUpdateStatusDTO("DENIED"))
        } catch (e: Exception) {
            return CIBAUpdateResult.FAILED
        }

        return try {
            when {
                // 400 is tested before isSuccessful and maps to EXPIRED. For example, 204 gives
                // SUCCESS and 500 gives FAILED.
                response.code() == 400 -> {
                    CIBAUpdateResult.EXPIRED
                }
                response.isSuccessful -> {
                    CIBAUpdateResult.SUCCESS
                }
                else -> {
                    CIBAUpdateResult.FAILED
                }
            }
        } catch (e: Exception) {
            CIBAUpdateResult.FAILED
        }
    }

    override suspend fun updateStatus(requestId: String): CIBAUpdateResult {
        val response = try {
            // Same mapping as checkStatus, but the status sent is APPROVED.
            paymentRequestsPutService.updatePaymentRequestStatus(requestId, PaymentRequestUpdateStatusDTO("APPROVED"))
        } catch (e: Exception) {
            return CIBAUpdateResult.FAILED
        }

        return try {
            when {
                response.code() == 400 -> {
                    CIBAUpdateResult.EXPIRED
                }
                response.isSuccessful -> {
                    CIBAUpdateResult.SUCCESS
                }
                else -> {
                    CIBAUpdateResult.FAILED
                }
            }
        } catch (e: Exception) {
            CIBAUpdateResult.FAILED
        }
    }
}
