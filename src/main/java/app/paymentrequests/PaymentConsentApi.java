package app.paymentrequests;

import l50.z_2;

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentConsentDTO;

import lc.d;

import p50.a_2;
import p50.k_2;
import p50.o_2;

public interface PaymentConsentApi {
    /**
     * Every call carries the fixed XMLHttpRequest header. The consent DTO is the request body.
     */
    @k_2("BNZ-Requested-With: XMLHttpRequest")
    @o_2("/v2/openbankingpaymentconsents")
    public abstract Object submitPaymentConsent(@a_2 PaymentConsentDTO paymentConsentDTO, d<? super z_2<Void>> continuation);
}
