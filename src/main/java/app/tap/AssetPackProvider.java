/*
 * Each get() builds a new b2_2 from a Context obtained through contextSource, which must be
 * castable to both Provider and y2_2, or get() throws ClassCastException.
 */
package app.tap;

import android.content.Context;

import com.google.android.play.core.assetpacks.b2_2;
import com.google.android.play.core.assetpacks.y2_2;

import extraction.bridge.Provider;

public final class AssetPackProvider implements Provider {
    public final Object contextSource;

    public AssetPackProvider(Object contextSource) {
        this.contextSource = contextSource;
    }

    @Override
    public final Object get() {
        Context context = ((y2_2) (Provider) this.contextSource).a();

        return new b2_2(context);
    }
}
