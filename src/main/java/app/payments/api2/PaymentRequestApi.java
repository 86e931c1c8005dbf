package app.payments.api2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO;

public interface PaymentRequestApi {
    /**
     * checkStatus and updateStatus take an untyped continuation and return a raw Enum, unlike the
     * typed getters.
     */
    Enum checkStatus(String str, Continuation continuation);

    Object getLatestPaymentRequest(Continuation<? super PaymentRequestDTO> continuation);

    Object getPaymentRequest(String str, Continuation<? super Unit> continuation);

    Enum updateStatus(String str, Continuation continuation);
}
