/*
 * Retrofit declarations for reading, listing, updating and deleting payment instructions, and for
 * fetching a payment schedule. Each method is a Kotlin suspend function seen from Java, taking a
 * Continuation last and returning a Response. Because of the Response wrapper, non-success status
 * codes arrive as values rather than exceptions.
 */
package app.payments.api;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentInstructionDto;
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentInstructionListDto;
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.UpdatePaymentInstructionResponseDTO;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentInstructionsApi {
    /**
     * The paymentHashId is substituted into the path, and Retrofit URL-encodes it by default.
     */
    @DELETE("/mib/api/payment-instructions/{paymentHashId}")
    Object deletePaymentInstruction(@Path("paymentHashId") String paymentHashId, Continuation<? super Response<Void>> continuation);

    @GET("/mib/api/payment-instructions/{paymentHashId}")
    Object getPaymentInstruction(@Path("paymentHashId") String paymentHashId, Continuation<? super Response<PaymentInstructionDto>> continuation);

    /**
     * The schedule comes back as a raw ResponseBody that the caller must parse and close itself. A
     * null from, to or frequency value is left out of the query string.
     */
    @GET("/mib/api/payment-instructions/payment-schedule")
    Object getPaymentSchedule(@Query("from") String from, @Query("to") String to, @Query("frequency") String frequency, Continuation<? super Response<ResponseBody>> continuation);

    @GET("/mib/api/payment-instructions")
    Object getPaymentInstructions(Continuation<? super Response<PaymentInstructionListDto>> continuation);

    @PUT("/mib/api/payment-instructions/{paymentHashId}")
    Object updatePaymentInstruction(@Path("paymentHashId") String paymentHashId, @Body PaymentInstructionDto paymentInstruction, Continuation<? super Response<UpdatePaymentInstructionResponseDTO>> continuation);
}
