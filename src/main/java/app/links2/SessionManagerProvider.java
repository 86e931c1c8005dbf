/*
 * Builds a new LocatorViewModel on each get. It takes the application, filter store, Android
 * facade and dispatcher provider from their own providers at that moment, not at construction.
 */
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
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;

    public SessionManagerProvider(Provider<Application> applicationProvider, Provider<LocatorFilterStore> storeProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.storeProvider = storeProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        // The raw Provider type makes get return Object, so callers must cast. All four
        // dependencies are fetched again, in argument order, on every call.
        return new LocatorViewModel(applicationProvider.get(), storeProvider.get(), androidFacadeProvider.get(), dispatcherProviderProvider.get());
    }
}
