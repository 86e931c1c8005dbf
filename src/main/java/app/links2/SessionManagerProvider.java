package app.links2;

import android.app.Application;

import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import javax.inject.Provider;
import locator.model.LocatorFilterStore;

/**
 * Provides a {@link LocatorViewModel}.
 */
public final class SessionManagerProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<LocatorFilterStore> storeProvider;
    public final Provider<AndroidFacade> preferencesProvider;
    public final Provider<DispatcherProvider> apiClientProvider;

    /**
     * Parameter names differ from their types, so the types decide which argument each provider
     * fills.
     */
    public SessionManagerProvider(Provider<Application> applicationProvider, Provider<LocatorFilterStore> storeProvider, Provider<AndroidFacade> preferencesProvider, Provider<DispatcherProvider> apiClientProvider) {
        this.applicationProvider = applicationProvider;
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public Object get() {
        // Each get() creates a new LocatorViewModel. Arguments must stay in constructor order:
        // Application, LocatorFilterStore, AndroidFacade, DispatcherProvider.
        return new LocatorViewModel(applicationProvider.get(), storeProvider.get(), preferencesProvider.get(), apiClientProvider.get());
    }
}
