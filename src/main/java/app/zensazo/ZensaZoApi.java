/*
 * Retrofit endpoints for ZensaZo funds, written in the form Kotlin suspend functions take from
 * Java: a trailing Continuation receives the result, and the Object return carries no typed value.
 */
package app.zensazo;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFundAllocationChange;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFunds;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ZensaZoApi {
    /**
     * Fetches the fund configuration as ZensaZoFunds.
     */
    @GET("api/configuration/zensazoFunds")
    Object getZensaZoFunds(Continuation<? super ZensaZoFunds> continuation);

    /**
     * Posts a change for the account whose hash fills the path; the response carries only status
     * and headers, with a Void body.
     */
    @POST("api/zensazo/{accountHash}/fund-allocation-change")
    Object changeFundAllocation(@Path("accountHash") String accountHash, @Body ZensaZoFundAllocationChange change, Continuation<? super Response<Void>> continuation);
}
