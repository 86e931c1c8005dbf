/*
 * Builds a new FeedViewModel on each get() call from six injected providers. The providers are
 * resolved only when get() runs, not when the factory is constructed.
 */
package app.viewmodel;

import android.content.Context;

import app.android.AndroidFacade;
import app.context.ContextProvider;
import app.darktheme.DarkThemeStore;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;

import atomic.NavigationSource;

public final class ServiceFactory implements javax.inject.Provider {
    /**
     * Each field's declared type, not its name, tells what it yields: cryptoProvider supplies the
     * PreferenceStore, otpProvider the AndroidFacade, deviceProvider the EventLogger and
     * storageProvider the DarkThemeStore.
     */
    public final javax.inject.Provider<NavigationSource> loginServiceProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<PreferenceStore> cryptoProvider;
    public final javax.inject.Provider<AndroidFacade> otpProvider;
    public final javax.inject.Provider<EventLogger> deviceProvider;
    public final javax.inject.Provider<DarkThemeStore> storageProvider;

    /**
     * The raw Provider parameters are stored unchecked into typed fields, so a provider of the
     * wrong type only fails with ClassCastException when get() reads its value.
     */
    public ServiceFactory(javax.inject.Provider loginServiceProvider, ContextProvider contextProvider, javax.inject.Provider cryptoProvider, javax.inject.Provider otpProvider, javax.inject.Provider deviceProvider, javax.inject.Provider storageProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.contextProvider = contextProvider;
        this.cryptoProvider = cryptoProvider;
        this.otpProvider = otpProvider;
        this.deviceProvider = deviceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in the same order they are passed to FeedViewModel, one value per
        // argument.
        NavigationSource navigationSource = this.loginServiceProvider.get();
        Context context = this.contextProvider.get();
        PreferenceStore preferenceStore = this.cryptoProvider.get();
        AndroidFacade androidFacade = this.otpProvider.get();
        EventLogger eventLogger = this.deviceProvider.get();
        DarkThemeStore darkThemeStore = this.storageProvider.get();
        return new FeedViewModel(navigationSource, context, preferenceStore, androidFacade, eventLogger, darkThemeStore);
    }
}
