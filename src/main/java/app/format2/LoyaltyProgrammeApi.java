package app.format2;

import l50.Response;

import lc.Continuation;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgramNumber;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgramValidationResponse;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgrammes;

import p50.Body;
import p50.GET;
import p50.POST;
import p50.Path;

/**
 * Results are delivered through the continuation, and the Object return type carries no payload of
 * its own.
 */
public interface LoyaltyProgrammeApi {
    @GET("/v1/loyaltyprogrammes")
    Object getLoyaltyProgrammes(Continuation<? super Response<LoyaltyProgrammes>> continuation);

    /**
     * The programme id is filled into the path, and the number to validate is sent as the request
     * body.
     */
    @POST("/v1/loyaltyprogrammes/{loyaltyProgramId}/validatenumber")
    Object validateLoyaltyProgramNumber(@Path("loyaltyProgramId") int i, @Body LoyaltyProgramNumber loyaltyProgramNumber, Continuation<? super Response<LoyaltyProgramValidationResponse>> continuation);
}
