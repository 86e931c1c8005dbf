/*
 * Holds the suspended state of LocatorProvider.requestData, so the call can later be resumed with
 * the same LocatorProvider.
 */
package app.locator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LocatorProvider.requestData.
@DebugMetadata(c = "nz.co.belretro.droidbanking.locator.common.logic.providers.LocatorProvider", f = "LocatorProvider.kt", l = {70}, m = "requestData")
public final class RequestDataContinuation extends ContinuationImpl {
    // Resume position within requestData; invokeSuspend sets its sign bit before re-entering.
    public int label;
    public final LocatorProvider locatorProvider;
    public Object resultValue;
    public Object suspendResult;

    public RequestDataContinuation(LocatorProvider locatorProvider, Continuation<? super RequestDataContinuation> continuation) {
        super((Continuation) continuation);
        this.locatorProvider = locatorProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the outcome the suspension resumed with, which is a value or a failure wrapped as
        // a Result.
        this.suspendResult = result;
        this.label |= Integer.MIN_VALUE;
        return locatorProvider.requestData(this);
    }
}
