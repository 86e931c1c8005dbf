package app.accounts.authorisation

import nz.co.belretro.droidbanking.features.accounts.details.logic.models.InternationalPaymentDetailDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The bank API call that reads one international payment's details, inward or outward; used by
 * InternationalPaymentProvider.
 */
interface InternationalPaymentService {
    @GET("/v1/internationalpayments/{direction}/{paymentId}")
    suspend fun fetchPaymentDetails(
        @Path("paymentId") paymentId: String,
        @Path("direction") direction: String
    ): Response<InternationalPaymentDetailDto>
}
