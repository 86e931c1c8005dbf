/*
 * Wraps a Bundle in BundleWrapper so the what's-new arguments can be read. It adds no behaviour of
 * its own.
 */
package app.whatsnew;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class WhatsNewBundleArgs extends BundleWrapper {
    public WhatsNewBundleArgs(Bundle bundle) {
        super(bundle);
    }
}
