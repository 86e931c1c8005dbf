/*
 * One provider class that builds one of three object types, chosen by index, each wrapping the
 * value from the single source provider.
 */
package app.wellabex;

import android.content.Context;

import app.injection.MapWorkerFactory;
import app.view.ContextualComponent;

import java.util.Map;

public final class ServiceFactory implements javax.inject.Provider {
    public final int index;
    public final javax.inject.Provider source;

    @Override
    public final Object get() {
        int i = this.index;
        javax.inject.Provider provider = this.source;
        // Index 0 builds a WellaBexFeeProvider and 1 a ContextualComponent. Every other value,
        // negatives included, builds a MapWorkerFactory; for example, index 2 casts source.get()
        // to Map.
        switch (i) {
            case 0:
                // Each cast fails with ClassCastException if source yields the wrong type for the
                // index.
                return new WellaBexFeeProvider((WellaBexFeeApi) provider.get());
            case 1:
                return new ContextualComponent((Context) provider.get());
            default:
                return new MapWorkerFactory((Map) provider.get());
        }
    }

    public ServiceFactory(javax.inject.Provider provider, int index) {
        this.index = index;
        this.source = provider;
    }
}
