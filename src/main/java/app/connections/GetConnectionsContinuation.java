package app.connections;

import lc.d;

import nc.c_2;
import nc.e_2;

import nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsProvider;

@e_2(
c = "nz.co.belretro.droidbanking.features.connections.logic.providers.ConnectionsProvider",
f = "ConnectionsProvider.kt",
l = 14,
m = "getConnections")
public final class GetConnectionsContinuation extends c_2 {
    public final ConnectionsProvider provider;
    public Object result;
    public int label;

    public GetConnectionsContinuation(ConnectionsProvider provider, d<? super GetConnectionsContinuation> completion) {
        super((d) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resumed value is stored before re-entering getConnections.
        this.result = $result;
        // The high bit is set while the lower bits of label stay unchanged. Then getConnections is
        // called again with this object.
        this.label |= 0x80000000;
        return this.provider.getConnections(this);
    }
}
