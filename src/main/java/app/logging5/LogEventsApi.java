/*
 * Declares a Retrofit suspend call that POSTs a LogEventsDTO body with one fixed header and
 * returns Response<Void>. The path has no leading slash, so Retrofit resolves it relative to the
 * base URL's own path.
 */
package app.logging5;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.framework.eventlogger.LogEventsDTO;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogEventsApi {
    @POST("v1/logevents")
    @Headers({"BNZ-Requested-With: XMLHTTPRequest"})
    Object postLogEvents(@Body LogEventsDTO logEventsDTO, Continuation<? super Response<Void>> continuation);
}
