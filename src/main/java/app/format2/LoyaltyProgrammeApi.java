/*
 * Declares two Retrofit endpoints, each called from a coroutine through its Continuation
 * parameter: one lists loyalty programmes, and the other posts a membership number to be checked
 * against one programme. Both paths begin with a slash, so they resolve from the host root.
 */
package app.format2;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgramNumber;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgramValidationResponse;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgrammes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoyaltyProgrammeApi {
    @GET("/v1/loyaltyprogrammes")
    Object getLoyaltyProgrammes(Continuation<? super Response<LoyaltyProgrammes>> continuation);

    @POST("/v1/loyaltyprogrammes/{loyaltyProgramId}/validatenumber")
    Object validateLoyaltyProgramNumber(@Path("loyaltyProgramId") int loyaltyProgramId, @Body LoyaltyProgramNumber loyaltyProgramNumber, Continuation<? super Response<LoyaltyProgramValidationResponse>> continuation);
}
