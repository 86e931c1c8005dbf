package app.paymentrequests;

import lc.d;

import nc.c_2;
import nc.e_2;

@e_2(c = "nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsProvider", f = "PaymentRequestsProvider.kt", l = 31, m = "approveRequest")
public final class ApproveRequestContinuation extends c_2 {
    public int continuationState;

    public final PaymentRequestsProvider provider;

    public Object result;

    public ApproveRequestContinuation(PaymentRequestsProvider provider, d<? super ApproveRequestContinuation> continuation) {
        super((d) continuation);

        this.provider = provider;
    }

    /**
     * Holds the suspended state of approveRequest between resumptions.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resume, so approveRequest continues from its saved state.
        this.continuationState |= 0x80000000;

        return this.provider.approveRequest(null, this);
    }
}
