package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import app.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The business lending calls on the bank's API (apiBaseUrl): when the customer last closed the
 * balloon payment alert of their business loans. Made by app.injection.DateTimeServiceProvider.
 */
interface BusinessLendingService {
    /** The customer's business loans, with their details. */
    @GET("/v1/businesslending/loans")
    suspend fun fetch(): ApiResponse<BusinessLoanAccountsDto>

    @GET("/v1/businesslending/preferences/balloonpaymentalertclosed")
    suspend fun fetchBalloonPaymentAlertClosed(): ApiResponse<BalloonPaymentAlertClosedDto>

    @PUT("/v1/businesslending/preferences/balloonpaymentalertclosed")
    suspend fun setAlertClosed(@Body dto: BalloonPaymentAlertClosedDto): ApiResponse<Void>

    /** The smallest and largest repayment the loan's repayments can be changed to. */
    @GET("/v1/businesslending/loans/{enterpriseAccountId}/changerepayment/limits")
    suspend fun getChangeRepaymentLimits(@Path("enterpriseAccountId") enterpriseAccountId: String): ApiResponse<ChangeRepaymentLimitsDto>
}
