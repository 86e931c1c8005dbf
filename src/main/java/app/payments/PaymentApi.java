/*
 * Retrofit service declaring a coroutine-style POST to api/accounts/{accountHash}/payments, with
 * accountHash filled into the path, the request DTO as body, and the full Response returned
 * through the Continuation.
 */
package app.payments;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto;
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaymentApi
{
    @POST( "api/accounts/{accountHash}/payments" )
    Object createPayment(@Path("accountHash") String accountHash, @retrofit2.http.Body PaymentRequestDto paymentRequestDto, Continuation<? super Response<PaymentResponseDto>> continuation );
}
