package app.payments.api2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO;
import nz.co.belretro.droidbanking.features.paymentrequests.providers.contracts.CIBAUpdateResult;

public interface PaymentRequestApi {
    Object checkStatus(String str, Continuation<? super CIBAUpdateResult> continuation);

    Object getLatestPaymentRequest(Continuation<? super PaymentRequestDTO> continuation);

    Object getPaymentRequest(String str, Continuation<? super Unit> continuation);

    Object updateStatus(String str, Continuation<? super CIBAUpdateResult> continuation);
}
