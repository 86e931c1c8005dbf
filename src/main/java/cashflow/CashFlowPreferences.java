/*
 * Typed accessor for one int kept in the wrapped Bundle under a fixed key.
 */
package cashflow;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class CashFlowPreferences extends BundleWrapper {

    /**
     * Reading and writing use the same key, so a value written by setTipCount is what getTipCount
     * returns.
     */
    public final int getTipCount() {
        return super.getInt("CFCFBW");
    }

    public final void setTipCount(int value) {
        super.putInt("CFCFBW", value);
    }

    public CashFlowPreferences(Bundle bundle) {
        super(bundle);
    }
}
