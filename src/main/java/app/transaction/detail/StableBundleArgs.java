/*
 * Carries an arguments Bundle under its own type through BundleWrapper, annotated for Compose
 * stability inference with no type parameters.
 */
package app.transaction.detail;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.util.BundleWrapper;

@StabilityInferred(parameters = 0)
public final class StableBundleArgs extends BundleWrapper {
    public StableBundleArgs(Bundle arguments) {
        super(arguments);
    }
}
