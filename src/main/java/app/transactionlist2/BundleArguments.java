/*
 * Typed argument bundle that stores a nullable string under the key "TLBWAH". It can be built from
 * an intent or from an existing bundle through the base wrapper.
 */
package app.transactionlist2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class BundleArguments extends BundleWrapper {
    public final void putTlbwahValue(@Nullable String value) {
        this.putString("TLBWAH", value);
    }

    public BundleArguments(Intent intent) {
        super(intent);
    }

    public BundleArguments(Bundle bundle) {
        super(bundle);
    }

}
