/*
 * Retrofit call that POSTs with the given string as the Authorization header and returns the full
 * Response wrapping a parsed SessionExchangeResponse.
 */
package auth.ping;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.login.ping.SessionExchangeResponse;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SessionExchangeApi {
    @POST("/mib/api/v1/mobileinternetbankingsessions")
    Object exchangeForSession(@Header("Authorization") String authorization, Continuation<? super Response<SessionExchangeResponse>> continuation);
}
