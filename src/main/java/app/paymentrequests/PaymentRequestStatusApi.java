/*
 * A Retrofit suspend endpoint that PUTs a status update for one payment request. The request id
 * goes into the path, and the response body is parsed as PaymentRequestsDTO.
 */
package app.paymentrequests;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestUpdateStatusDTO;
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PaymentRequestStatusApi {
    /**
     * The requestId parameter fills the {requestId} placeholder. Retrofit URL-encodes it by
     * default, so ids containing slashes stay in a single path segment.
     */
    @Headers("BNZ-Requested-With: XMLHttpRequest")
    @PUT("/v1/cibaservice/{requestId}/status")
    public abstract Object updatePaymentRequestStatus(@Path("requestId") String requestId, @Body PaymentRequestUpdateStatusDTO paymentRequestUpdateStatusDTO, Continuation<? super Response<PaymentRequestsDTO>> continuation);
}
