/*
 * Provider that creates a new WebCookieSynchronizer on every get() call, passing it the current
 * AndroidFacade and CookieStorage from their providers. The raw Provider type makes get() return
 * Object.
 */
package app.injection3;

import app.android.AndroidFacade;
import app.network3.CookieStorage;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<CookieStorage> cookieStorageProvider;

    public ProviderFactory(
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<CookieStorage> cookieStorageProvider) {
        this.androidFacadeProvider = androidFacadeProvider;
        this.cookieStorageProvider = cookieStorageProvider;
    }

    @Override
    public final Object get() {
        // Both are fetched anew on each call, in this order.
        AndroidFacade config = androidFacadeProvider.get();
        CookieStorage eventBus = cookieStorageProvider.get();
        return new WebCookieSynchronizer(config, eventBus);
    }
}
