/*
 * A Retrofit suspend endpoint that POSTs a payment consent body to the v2 consents path. The
 * response has no body, so callers judge the outcome by the HTTP status alone.
 */
package app.paymentrequests;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentConsentDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PaymentConsentApi {
    /**
     * A fixed requested-with header is sent with every consent submission.
     */
    @Headers("BNZ-Requested-With: XMLHttpRequest")
    @POST("/v2/openbankingpaymentconsents")
    public abstract Object submitPaymentConsent(@Body PaymentConsentDTO paymentConsentDTO, Continuation<? super Response<Void>> continuation);
}
