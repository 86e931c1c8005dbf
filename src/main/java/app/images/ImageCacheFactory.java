package app.images;

import android.content.Context;

import app.images2.ResourceSource;
import nz.co.belretro.droidbanking.util.SpannableFactory;

public final class ImageCacheFactory implements fc.a_2 {
    public final int kind;
    public final fc.a_2 dependency;

    public ImageCacheFactory(final fc.a_2 dependencyProvider, final int providerKind) {
        kind = providerKind;
        dependency = dependencyProvider;
    }

    @Override
    public final Object get() {
        final int kind = this.kind;

        fc.a_2 provider = dependency;

        // kind decides how dependency's result is cast: 0 needs a ResourceSource, any other value
        // a Context; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                return new SqliteImageCache((ResourceSource) provider.get());
            default:
                return new SpannableFactory((Context) provider.get());
        }
    }
}
