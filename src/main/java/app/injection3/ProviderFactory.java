package app.injection3;

import app.android.AndroidFacade;
import app.network3.CookieStorage;
import javax.inject.Provider;

/**
 * Each get() reads both providers and returns a new WebCookieSynchronizer. No instance is kept.
 */
public final class ProviderFactory implements Provider {

    public final Provider<AndroidFacade> configProvider;
    public final Provider<CookieStorage> eventBusProvider;

    public ProviderFactory(
            Provider<AndroidFacade> configProvider,
            Provider<CookieStorage> eventBusProvider) {
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        AndroidFacade config = configProvider.get();
        CookieStorage eventBus = eventBusProvider.get();
        return new WebCookieSynchronizer(config, eventBus);
    }
}
