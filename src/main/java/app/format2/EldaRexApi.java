/*
 * Declares the HTTP endpoints for one home-loan account family: account lists and details,
 * repayment change and lump sum assessments and submissions, and rollover options, bounds and
 * instructions, each keyed by an enterprise account id in the path. Retrofit builds the
 * implementation from the annotations. Each method takes a Continuation last, the Java shape of a
 * Kotlin suspend function, so it is called from a coroutine. Results come wrapped in a Retrofit
 * Response, which is returned for any HTTP status, so callers must check for success before
 * reading the body, which is null on an error status.
 */
package app.format2;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepayment;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepaymentAssessment;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepaymentInfo;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.DocumentationRecipients;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPayment;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverBoundsAssessment;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverInstruction;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverInstructionResponse;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOptionAssessment;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOptions;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EldaRexApi {
    @GET("v0.1/eldarex/{enterpriseAccountId}")
    Object getAccountDetail(@Path("enterpriseAccountId") String enterpriseAccountId, Continuation<? super Response<Accounts.AccountDetail>> continuation);

    @GET("v0.1/eldarex")
    Object getAccounts(Continuation<? super Response<Accounts>> continuation);

    @GET("v0.1/eldarex/{enterpriseAccountId}/changerepayment")
    Object getChangeRepaymentInfo(@Path("enterpriseAccountId") String enterpriseAccountId, Continuation<? super Response<ChangeRepaymentInfo>> continuation);

    /**
     * A leading slash resolves this path against the host root and drops any path segment the base
     * URL carries, while the paths without one are appended after that segment.
     */
    @GET("/v0.1/eldarex/{enterpriseAccountId}/documentationrecipients")
    Object getDocumentationRecipients(@Path("enterpriseAccountId") String enterpriseAccountId, Continuation<? super Response<DocumentationRecipients>> continuation);

    @GET("v0.1/eldarex/{enterpriseAccountId}/lumpsumpaymentassessment")
    Object getLumpSumPaymentAssessment(@Path("enterpriseAccountId") String enterpriseAccountId, @Query("amount") String amount, Continuation<? super Response<LumpSumPaymentResult>> continuation);

    @GET("/v0.1/eldarex/{enterpriseAccountId}/rolloverbounds")
    Object getRolloverBounds(@Path("enterpriseAccountId") String enterpriseAccountId, @Query("productCode") String productCode, @Query("termYears") int termYears, @Query("termMonths") int termMonths, @Query("termDays") int termDays, Continuation<? super Response<RolloverBoundsAssessment>> continuation);

    @GET("/v0.1/eldarex/{enterpriseAccountId}/rolloveroption")
    Object getRolloverOption(@Path("enterpriseAccountId") String enterpriseAccountId, @Query("productCode") String productCode, @Query("termYears") int termYears, @Query("termMonths") int termMonths, @Query("termDays") int termDays, @Query("repaymentAmount") String repaymentAmount, Continuation<? super Response<RolloverOptionAssessment>> continuation);

    @GET("/v0.1/eldarex/{enterpriseAccountId}/rolloveroptions")
    Object getRolloverOptions(@Path("enterpriseAccountId") String enterpriseAccountId, Continuation<? super Response<RolloverOptions>> continuation);

    @GET("v0.1/eldarex/{enterpriseAccountId}/changerepaymentassessment")
    Object getChangeRepaymentAssessment(@Path("enterpriseAccountId") String enterpriseAccountId, @Query("amount") String amount, Continuation<? super Response<ChangeRepaymentAssessment>> continuation);

    @POST("v0.1/eldarex/{enterpriseAccountId}/lumpsumpayments")
    Object createLumpSumPayment(@Path("enterpriseAccountId") String enterpriseAccountId, @Body LumpSumPayment lumpSumPayment, Continuation<? super Response<LumpSumPaymentResult>> continuation);

    @POST("v0.1/eldarex/{enterpriseAccountId}/rolloverinstructions")
    Object createRolloverInstruction(@Path("enterpriseAccountId") String enterpriseAccountId, @Body RolloverInstruction rolloverInstruction, Continuation<? super Response<RolloverInstructionResponse>> continuation);

    @POST("v0.1/eldarex/{enterpriseAccountId}/meldavex")
    Object submitChangeRepayment(@Path("enterpriseAccountId") String enterpriseAccountId, @Body ChangeRepayment changeRepayment, Continuation<? super Response<ChangeRepaymentAssessment>> continuation);
}
