package app.payments.api2;

import hc.r_2;

import lc.d;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO;

public interface PaymentRequestApi {
    /**
     * checkStatus and updateStatus take an untyped continuation and return a raw Enum, unlike the
     * typed getters.
     */
    Enum checkStatus(String str, d continuation);

    Object getLatestPaymentRequest(d<? super PaymentRequestDTO> continuation);

    Object getPaymentRequest(String str, d<? super r_2> continuation);

    Enum updateStatus(String str, d continuation);
}
