/*
 * Retrofit interface for the version three term deposit calls as suspend functions: fetch an
 * account's details, open a deposit, and replace its maturity instructions. Every path starts with
 * a slash, so it resolves from the base URL's host root, and every call adds the same
 * requested-with header.
 */
package app.drameza;

import kotlin.Unit;

import nz.co.belretro.droidbanking.accountstermdeposits.logic.NorleLorInstructionsBody;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3OpenBodyDTO;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3OpenResponseBodyDTO;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TermDepositV3Api {
    /**
     * Declares throws Exception so that Java callers must handle whatever the suspended request
     * raises, such as network or HTTP errors.
     */
    @retrofit2.http.GET("/v3/drameza/{accountId}")
    @Headers("BNZ-Requested-With: XMLHTTPRequest")
    Object getTermDepositV3(@Path("accountId") String accountId, kotlin.coroutines.Continuation<? super TermDepositV3DetailsDto> continuation) throws Exception;

    @POST("/v3/drameza/")
    @Headers("BNZ-Requested-With: XMLHTTPRequest")
    Object openTermDepositV3(@retrofit2.http.Body TermDepositV3OpenBodyDTO termDepositV3OpenBodyDTO, kotlin.coroutines.Continuation<? super TermDepositV3OpenResponseBodyDTO> continuation) throws Exception;

    /**
     * Same resource as the older maturity call, but keyed by accountId and sending a
     * NorleLorInstructionsBody.
     */
    @PUT("/v3/drameza/{accountId}/maturityinstructions")
    @Headers("BNZ-Requested-With: XMLHTTPRequest")
    Object updateMaturityInstructionsV3(@Path("accountId") String accountId, @retrofit2.http.Body NorleLorInstructionsBody norleLorInstructionsBody, kotlin.coroutines.Continuation<? super Unit> continuation)
            throws Exception;
}
