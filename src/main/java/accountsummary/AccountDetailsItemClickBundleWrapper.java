package accountsummary;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * Adds no behaviour of its own. All access goes through BundleWrapper.
 */
public final class AccountDetailsItemClickBundleWrapper extends BundleWrapper {
    public AccountDetailsItemClickBundleWrapper(Bundle bundle) {
        super(bundle);
    }
}
