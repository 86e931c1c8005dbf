/*
 * Payment request calls in the Kotlin suspend-function convention seen from Java. Each method
 * takes a Continuation and returns Object, so the result comes either as the return value or later
 * through the continuation.
 */
package app.payments.api2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO;
import nz.co.belretro.droidbanking.features.paymentrequests.providers.contracts.CIBAUpdateResult;

public interface PaymentRequestApi {
    Object checkStatus(String requestId, Continuation<? super CIBAUpdateResult> continuation);

    Object getLatestPaymentRequest(Continuation<? super PaymentRequestDTO> continuation);

    /**
     * Completes with Unit, so this call delivers no result value.
     */
    Object getPaymentRequest(String requestId, Continuation<? super Unit> continuation);

    Object updateStatus(String requestId, Continuation<? super CIBAUpdateResult> continuation);
}
