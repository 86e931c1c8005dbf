/*
 * Wraps an argument Bundle in BundleWrapper without adding any behaviour.
 */
package managedocuments;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class ArgsBundle extends BundleWrapper {
    public ArgsBundle(Bundle opts) {
        super(opts);
    }
}
