package app.paymentrequests;

import l50.z_2;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsDTO;

import lc.d;

import p50.f;
import p50.k_2;

public interface PaymentRequestsApi {
    /**
     * Fetches the request list. The fixed header above is sent on every call.
     */
    @f("/v1/cibaservice")
    @k_2("BNZ-Requested-With: XMLHttpRequest")
    public abstract Object fetchPaymentRequests(d<? super z_2<PaymentRequestsDTO>> continuation);
}
