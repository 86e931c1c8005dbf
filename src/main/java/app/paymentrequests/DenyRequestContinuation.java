/*
 * Holds the state needed to resume the provider's deny-request suspend call. It stores the value
 * it is resumed with and a state word. On resumption it calls the provider's checkStatus again,
 * passing itself as the continuation.
 */
package app.paymentrequests;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestsProvider", f = "PaymentRequestsProvider.kt", l = 46, m = "denyRequest")
public final class DenyRequestContinuation extends ContinuationImpl {
    public int continuationState;

    public final PaymentRequestsProvider provider;

    public Object result;

    public DenyRequestContinuation(PaymentRequestsProvider provider, Continuation<? super DenyRequestContinuation> continuation) {
        super((Continuation) continuation);

        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is ORed in and the lower bits are kept, which marks this continuation as one
        // being resumed.
        this.continuationState |= 0x80000000;

        // Null replaces the ordinary argument, so checkStatus has to continue from the state
        // stored here.
        return this.provider.checkStatus(null, this);
    }
}
