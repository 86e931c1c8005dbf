package app.injection3;

import app.android.AndroidFacade;
import app.network3.CookieStorage;
import fc.a_2;

/**
 * Each get() reads both providers and returns a new WebCookieSynchronizer. No instance is kept.
 */
public final class ProviderFactory implements a_2 {

    public final a_2<AndroidFacade> configProvider;
    public final a_2<CookieStorage> eventBusProvider;

    public ProviderFactory(
            a_2<AndroidFacade> configProvider,
            a_2<CookieStorage> eventBusProvider) {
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
