package app.bundle;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Wraps the bundle stored under "BundleWrapperBundle" when one is present; otherwise wraps the
 * given bundle itself, or a new bundle that is attached to the given intent.
 */
public abstract class BundleWrapper {
    public final Bundle bundle;

    public BundleWrapper(@NonNull Bundle bundle) {
        // Only one level is unwrapped. A wrapper bundle nested inside the stored one is used as
        // is.
        if (bundle.containsKey("BundleWrapperBundle")) {
            this.bundle = bundle.getBundle("BundleWrapperBundle");
        } else {
            this.bundle = bundle;
        }
    }

    public BundleWrapper(@NonNull Intent intent) {
        if (intent.hasExtra("BundleWrapperBundle")) {
            bundle = intent.getBundleExtra("BundleWrapperBundle");
        } else {
            bundle = new Bundle();
            // Storing the new bundle under the same key lets a later wrapper built from this
            // intent find it instead of creating another.
            intent.putExtra("BundleWrapperBundle", bundle);
        }
    }

    public final void putFlag(@NonNull String key, boolean flag) {
        bundle.putBoolean(key, flag);
    }
}
