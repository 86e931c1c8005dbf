package app.injection;

import android.content.Context;

import java.util.Map;

import javax.inject.Provider;
import dagger.internal.MapProviderFactory;
import storage.ImageFileStore;

/**
 * providerId 0 wraps the provided Map of view-model creators in a FeatureViewModelFactory. Any
 * other value treats the provided object as a Context for an ImageFileStore.
 */
public final class ContextAwareFactory implements Provider {

    public final int providerId;
    public final Provider provider;

    public ContextAwareFactory(Provider provider, int providerId) {
        this.providerId = providerId;
        this.provider = provider;
    }

    /**
     * Always uses id 0, so the provider must supply a Map.
     */
    public static ContextAwareFactory create(MapProviderFactory provider) {
        return new ContextAwareFactory(provider, 0);
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                return new FeatureViewModelFactory((Map) provider.get());
            }
            default: {
                // A provider that does not yield a Context fails here with a ClassCastException.
                return new ImageFileStore((Context) provider.get());
            }
        }
    }

}
