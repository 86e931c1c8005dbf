/*
 * Provider whose get() builds a new object on every call, chosen by kind: 0 yields a
 * SqliteImageCache and any other value a SpannableFactory, each built from the one dependency
 * provider.
 */
package app.images;

import android.content.Context;

import app.images2.ResourceSource;
import nz.co.belretro.droidbanking.util.SpannableFactory;

public final class ImageCacheFactory implements javax.inject.Provider {
    public final int kind;
    public final javax.inject.Provider dependency;

    public ImageCacheFactory(final javax.inject.Provider dependencyProvider, final int providerKind) {
        kind = providerKind;
        dependency = dependencyProvider;
    }

    @Override
    public final Object get() {
        final int kind = this.kind;

        javax.inject.Provider provider = dependency;

        // Each branch casts the dependency's result to its own type, so that provider must supply
        // a ResourceSource for kind 0 and a Context otherwise, or get() throws ClassCastException.
        switch (kind) {
            case 0:
                return new SqliteImageCache((ResourceSource) provider.get());
            default:
                return new SpannableFactory((Context) provider.get());
        }
    }
}
