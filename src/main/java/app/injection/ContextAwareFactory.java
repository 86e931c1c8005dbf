package app.injection;

import android.content.Context;

import java.util.Map;

import javax.inject.Provider;
import dagger.internal.MapProviderFactory;
import storage.ImageAgent;

/**
 * providerId 0 wraps the provided Map in a CookiePersistenceContext. Any other value treats the
 * provided object as a Context for ImageAgent.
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
                return new CookiePersistenceContext((Map) provider.get());
            }
            default: {
                // A provider that does not yield a Context fails here with a ClassCastException.
                return new ImageAgent((Context) provider.get());
            }
        }
    }

}
