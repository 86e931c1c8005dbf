/*
 * Declares one Retrofit POST that sends a DigitalQuote as the request body and yields the full
 * Response; the leading slash makes the path resolve from the host root instead of under the base
 * URL's path.
 */
package app.applynow.providers;

import retrofit2.Response;

import nz.co.belretro.droidbanking.apply.applynow.logic.models.DigitalQuote;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.DigitalQuoteResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API for posting digital insurance quotes.
 */
public interface DigitalQuoteApi {

    @POST("/v1/generalinsurancequotes")
    Object postDigitalQuote(
            @Body DigitalQuote digitalQuote,
            kotlin.coroutines.Continuation<? super Response<DigitalQuoteResponse>> continuation);
}
