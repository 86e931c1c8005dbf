/*
 * A Provider that builds a new AssetJsonLoader from the current Context on every get() call.
 * Because it implements the raw Provider type, callers receive Object.
 */
package nz.co.belretro.droidbanking.util;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider){
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new AssetJsonLoader(contextProvider.get());
    }
}
