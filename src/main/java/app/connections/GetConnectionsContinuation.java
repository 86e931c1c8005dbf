/*
 * Resumption state for the suspending ConnectionsProvider.getConnections call. When resumed, it
 * stores the result and calls getConnections again with itself, so the call picks up where it
 * suspended.
 */
package app.connections;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsProvider;

@DebugMetadata(
c = "nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsProvider",
f = "ConnectionsProvider.kt",
l = 14,
m = "getConnections")
public final class GetConnectionsContinuation extends ContinuationImpl {
    public final ConnectionsProvider provider;
    public Object result;
    public int label;

    public GetConnectionsContinuation(ConnectionsProvider provider, Continuation<? super GetConnectionsContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label tells getConnections that this continuation is being
        // resumed, so it carries on from the saved label instead of starting over.
        this.label |= 0x80000000;
        return this.provider.getConnections(this);
    }
}
