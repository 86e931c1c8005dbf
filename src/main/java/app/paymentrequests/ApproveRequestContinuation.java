/*
 * Holds the state needed to resume the provider's approve-request suspend call. It stores the
 * value it is resumed with and a state word. On resumption it calls the provider's updateStatus
 * again, passing itself as the continuation.
 */
package app.paymentrequests;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsProvider", f = "PaymentRequestsProvider.kt", l = 31, m = "approveRequest")
public final class ApproveRequestContinuation extends ContinuationImpl {
    public int continuationState;

    public final PaymentRequestsProvider provider;

    public Object result;

    public ApproveRequestContinuation(PaymentRequestsProvider provider, Continuation<? super ApproveRequestContinuation> continuation) {
        super((Continuation) continuation);

        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of the state word and keeps the lower bits, which marks this
        // object as already in use for a resumption.
        this.continuationState |= 0x80000000;

        // The ordinary argument is null, so updateStatus has to rely on this object's fields to
        // carry on.
        return this.provider.updateStatus(null, this);
    }
}
