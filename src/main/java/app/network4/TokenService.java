/*
 * Declares a bodyless Retrofit suspend POST that returns Response<Token>. The leading slash makes
 * the path resolve from the host root rather than from the base URL's path.
 */
package app.network4;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.digitalmessage.common.Token;

import retrofit2.http.POST;

public interface TokenService {
    @POST("/v1/digitalmessages/atomic/token")
    Object getToken(Continuation<? super Response<Token>> continuation);
}
