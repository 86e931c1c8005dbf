/*
 * Retrofit interface whose single suspend call fetches the payment list, returning a Response so
 * callers check the status before reading the PaymentListDto.
 */
package app.payments.delete;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentListDto;

import retrofit2.Response;
import retrofit2.http.GET;

public interface PaymentsApi {

    @GET("/mib/api/payments")
    Object getPayments(Continuation<? super Response<PaymentListDto>> continuation);
}
