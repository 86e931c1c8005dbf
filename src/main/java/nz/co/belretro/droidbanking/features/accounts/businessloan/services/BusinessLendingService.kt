package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import app.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    /** The bank's assessment of a new repayment amount (operationType assessment): the loan now and after. */
    @POST("/v1/businesslending/loans/{enterpriseAccountId}/changerepayment")
    suspend fun changeRepayment(@Path("enterpriseAccountId") enterpriseAccountId: String, @Body dto: ChangeRepaymentAssesmentDto): ApiResponse<ChangeRepaymentAssesmentResultDto>

    /** Changes the loan's repayment (operationType transact); the loan is named by its account number. */
    @POST("/v1/businesslending/loans/{accountNumber}/changerepayment")
    suspend fun submitChangeRepayment(@Path("accountNumber") accountNumber: String, @Body dto: ChangeRepaymentAssesmentDto): ApiResponse<ChangeRepaymentAssesmentResultDto>

    /** The bank's assessment of a lump sum (operationType assessment): the loan now and after it. */
    @POST("/v1/businesslending/loans/{id}/lumpsumpayment")
    suspend fun assessLumpsum(@Path("id") id: String, @Body dto: LumpsumAssesmentDto): ApiResponse<LumpsumAssesmentResultDto>

    /** Pays the lump sum (operationType payment) from the account the dto names; the loan is named by its account number. */
    @POST("/v1/businesslending/loans/{accountNumber}/lumpsumpayment")
    suspend fun submitLumpsumPayment(@Path("accountNumber") accountNumber: String, @Body dto: LumpsumAssesmentDto): retrofit2.Response<LumpsumAssesmentResultDto>
}
