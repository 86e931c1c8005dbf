/*
 * Wraps an Android Bundle; all access comes from BundleWrapper, and this subclass adds nothing.
 */
package app.fenleto;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class BundleArguments extends BundleWrapper {
    public BundleArguments(Bundle bundle) {
        super(bundle);
    }
}
