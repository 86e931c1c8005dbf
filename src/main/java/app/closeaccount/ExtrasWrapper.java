/*
 * A BundleWrapper that can be built from either an Intent or a Bundle, and adds nothing of its
 * own.
 */
package app.closeaccount;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class ExtrasWrapper extends BundleWrapper {
    public ExtrasWrapper(Intent intent) {
        super(intent);
    }

    public ExtrasWrapper(Bundle bundle) {
        super(bundle);
    }
}
