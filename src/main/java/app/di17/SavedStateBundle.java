/*
 * Bundle wrapper that reads an OpenTermDepositFormState stored as a Serializable under key KS. A
 * missing key gives null, and another type under that key throws ClassCastException.
 */
package app.di17;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.util.BundleWrapper;

@StabilityInferred(parameters = 0)
public final class SavedStateBundle extends BundleWrapper {
    public final OpenTermDepositFormState getSavedState() {
        return (OpenTermDepositFormState) getBundle().getSerializable("KS");
    }

    public SavedStateBundle(Bundle bundle) {
        super(bundle);
    }
}
