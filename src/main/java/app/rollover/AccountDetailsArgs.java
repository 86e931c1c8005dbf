/*
 * Typed wrapper over an Android Bundle that hands the bundle unchanged to BundleWrapper and adds
 * no members.
 */
package app.rollover;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.util.BundleWrapper;

@StabilityInferred(parameters = 0)
public final class AccountDetailsArgs extends BundleWrapper {
    public AccountDetailsArgs(Bundle bundle) {
        super(bundle);
    }
}
