/*
 * Resumption state for the suspending PreferencesProvider.setCustomAccountOrder call. When
 * resumed, it stores the result and calls setCustomAccountOrder again with itself as the
 * continuation.
 */
package app.preferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
c = "nz.co.belretro.droidbanking.features.preferences.logic.PreferencesProvider",
f = "PreferencesProvider.kt",
l = 38,
m = "setCustomAccountOrder")
public final class SetCustomAccountOrderContinuation extends ContinuationImpl {
    public final PreferencesProvider provider;
    public Object result;
    public int label;

    public SetCustomAccountOrderContinuation(PreferencesProvider provider, Continuation<? super SetCustomAccountOrderContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label tells setCustomAccountOrder that this continuation is
        // being resumed, so it carries on from the saved label.
        this.label |= 0x80000000;
        return this.provider.setCustomAccountOrder(null, this);
    }
}
