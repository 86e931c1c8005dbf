/*
 * Holds the paused state of
 * MultiChannelAuthenticationRequestProvider.getPendingAuthenticationRequestV2 while it waits. When
 * resumed, it stores the incoming value in result and calls that method again with itself, so the
 * provider goes on from the step recorded in label.
 */
package app.mfa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.MultiChannelAuthenticationRequestProvider", f = "MultiChannelAuthenticationRequestProvider.kt", l = {33}, m = "getPendingAuthenticationRequestV2")
public final class PendingAuthRequestContinuation extends ContinuationImpl {
    public final MultiChannelAuthenticationRequestProvider provider;
    public Object result;
    public int label;

    public PendingAuthRequestContinuation(MultiChannelAuthenticationRequestProvider provider, Continuation<? super PendingAuthRequestContinuation> continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label follows Kotlin's convention for marking a continuation as
        // resumed.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getPendingAuthenticationRequestV2(this);
    }
}
