/*
 * Retrofit service with one suspending GET that loads the payment-frequencies configuration and
 * resumes the continuation with the response DTO.
 */
package app.paymentfrequency;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.payments.paymentfrequency.services.PaymentFrequenciesResponseDto;

import retrofit2.http.GET;

public interface PaymentFrequenciesApi {

    @GET("api/configuration/payment-frequencies")
    Object fetchPaymentFrequencies(Continuation<? super PaymentFrequenciesResponseDto> continuation);
}
