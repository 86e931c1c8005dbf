package app.preferences;

import lc.d;

import nc.c_2;
import nc.e_2;

@e_2(
c = "nz.co.belretro.droidbanking.features.preferences.logic.PreferencesProvider",
f = "PreferencesProvider.kt",
l = 38,
m = "setCustomAccountOrder")
public final class SetCustomAccountOrderContinuation extends c_2 {
    public final PreferencesProvider provider;
    public Object result;
    public int label;

    public SetCustomAccountOrderContinuation(PreferencesProvider provider, d<? super SetCustomAccountOrderContinuation> completion) {
        super((d) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The high bit of label is set before re-entering setCustomAccountOrder with this object.
        // null is passed in place of the order argument.
        this.label |= 0x80000000;
        return this.provider.setCustomAccountOrder(null, this);
    }
}
