package app.paymentfrequency;

import lc.d;

import nz.co.belretro.droidbanking.payments.paymentfrequency.services.PaymentFrequenciesResponseDto;

import p50.f;

public interface PaymentFrequenciesApi {

    /**
     * Returns Object and takes a continuation, so callers suspend until the
     * PaymentFrequenciesResponseDto arrives.
     */
    @f("api/configuration/payment-frequencies")
    Object fetchPaymentFrequencies(d<? super PaymentFrequenciesResponseDto> continuation);
}
