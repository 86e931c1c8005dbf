package app.paymentrequests;

import lc.d;

import nc.c_2;
import nc.e_2;

@e_2(c = "nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsProvider", f = "PaymentRequestsProvider.kt", l = 46, m = "denyRequest")
public final class DenyRequestContinuation extends c_2 {
    public int continuationState;

    public final PaymentRequestsProvider provider;

    public Object result;

    public DenyRequestContinuation(PaymentRequestsProvider provider, d<? super DenyRequestContinuation> continuation) {
        super((d) continuation);

        this.provider = provider;
    }

    /**
     * Holds the suspended state of denyRequest between resumptions.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resume, so denyRequest continues from its saved state.
        this.continuationState |= 0x80000000;

        return this.provider.denyRequest(null, this);
    }
}
