/*
 * A Retrofit suspend endpoint that GETs the list of payment requests. It takes no arguments and
 * parses the body as PaymentRequestsDTO.
 */
package app.paymentrequests;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface PaymentRequestsApi {
    @GET("/v1/cibaservice")
    @Headers("BNZ-Requested-With: XMLHttpRequest")
    public abstract Object fetchPaymentRequests(Continuation<? super Response<PaymentRequestsDTO>> continuation);
}
