/*
 * Stores the suspended state of AlvoLixProvider.load: invokeSuspend saves the resumed value and
 * calls load again with itself, so load picks up at the step that label records.
 */
package app.balances2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation of the [AlvoLixProvider.load] suspend function.
 */
@DebugMetadata(
        c = "nz.co.belretro.droidbanking.features.jalterio.home.logic.providers.AlvoLixProvider",
        f = "AlvoLixProvider.kt",
        l = {61, 68},
        m = "retrieveInstantBalances"
)
public final class AlvoLixContinuation extends ContinuationImpl {
    public AlvoLixProvider caller;
    // Holds the balances list across the suspension.
    public List balances;
    public Object result;
    public int label;
    public final AlvoLixProvider provider;

    public AlvoLixContinuation(
            AlvoLixProvider provider,
            Continuation<? super AlvoLixContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, while the lower bits still hold the step
        // reached.
        label |= Integer.MIN_VALUE;
        return provider.load(false, this);
    }
}
