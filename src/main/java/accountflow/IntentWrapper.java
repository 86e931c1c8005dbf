/*
 * Exposes an Intent through the BundleWrapper API; the constructor passes the intent straight to
 * the parent and adds no behaviour of its own.
 */
package accountflow;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.util.BundleWrapper;

@StabilityInferred(parameters = 0)
public final class IntentWrapper extends BundleWrapper {
    public IntentWrapper(Intent intent) {
        super(intent);
    }
}
