/*
 * Retrofit interface for the version two and version one term deposit calls. Each is a Kotlin
 * suspend function, seen from Java as a trailing Continuation whose type argument gives the
 * decoded response type; Unit means only success matters.
 */
package app.drameza;

import kotlin.Unit;

import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructions;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositRatesResponse;
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositDto;
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TermDepositApi {
    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path rather than from the host root.
     */
    @retrofit2.http.GET("v2/drameza/{accountId}")
    @Headers("BNZ-Requested-With: XMLHTTPRequest")
    Object getTermDeposit(@Path("accountId") String accountId, kotlin.coroutines.Continuation<? super TermDepositAccountDetailsDto> continuation);

    /**
     * Sends the MaturityInstructions object as the request body, and unlike the GET and POST here
     * it adds no requested-with header.
     */
    @PUT("/v2/drameza/{enterpriseId}/maturityinstructions")
    Object updateMaturityInstructions(@Path("enterpriseId") String enterpriseId, @retrofit2.http.Body MaturityInstructions maturityInstructions, kotlin.coroutines.Continuation<? super Unit> continuation);

    @POST("/v1/drameza/")
    @Headers("BNZ-Requested-With: XMLHTTPRequest")
    Object openTermDeposit(@retrofit2.http.Body OpenTermDepositDto openTermDepositDto, kotlin.coroutines.Continuation<? super OpenTermDepositResultDto> continuation);

    @retrofit2.http.GET("/v2/drameza/rates")
    Object getTermDepositRates(kotlin.coroutines.Continuation<? super TermDepositRatesResponse> continuation);
}
