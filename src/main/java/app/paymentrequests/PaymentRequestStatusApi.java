package app.paymentrequests;

import l50.z_2;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestUpdateStatusDTO;
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsDTO;

import lc.d;

import p50.a_2;
import p50.k_2;
import p50.p_2;
import p50.s_2;

public interface PaymentRequestStatusApi {
    /**
     * requestId fills the path segment and the DTO is the body. The reply uses the same type as
     * the list fetch.
     */
    @k_2("BNZ-Requested-With: XMLHttpRequest")
    @p_2("/v1/cibaservice/{requestId}/status")
    public abstract Object updatePaymentRequestStatus(@s_2("requestId") String requestId, @a_2 PaymentRequestUpdateStatusDTO paymentRequestUpdateStatusDTO, d<? super z_2<PaymentRequestsDTO>> continuation);
}
