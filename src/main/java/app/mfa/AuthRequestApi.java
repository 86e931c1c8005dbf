/*
 * Declares a Retrofit service for one multichannel authentication resource. A GET reads the
 * pending request, and a PUT sends an AuthRequestDTO with a one-time code in a request header.
 * Both are suspend-style and resume the Continuation with the whole Response, so callers can check
 * the status code. Both also declare NetworkErrorInterceptor's no-connection and
 * server-unreachable exceptions.
 */
package app.mfa;

import retrofit2.Response;
import kotlin.coroutines.Continuation;
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface AuthRequestApi {

    @PUT("/v2/multichannelauthentications")
    Object submitAuthRequest(@Header("BNZAPI-OTP") final String otp, @Body final AuthRequestDTO authRequest, final Continuation<? super Response<AuthRequestDTO>> continuation)
            throws NetworkErrorInterceptor.NoInternetConnectionException, NetworkErrorInterceptor.ServerUnreachableException;

    @GET("/v2/multichannelauthentications")
    Object fetchAuthRequest(final Continuation<? super Response<AuthRequestDTO>> continuation)
            throws NetworkErrorInterceptor.NoInternetConnectionException, NetworkErrorInterceptor.ServerUnreachableException;
}
