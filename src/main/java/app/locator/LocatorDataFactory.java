/*
 * Creates a LocatorProvider from four providers each time get() is called, resolving them in field
 * order with no caching.
 */
package app.locator;

import android.content.Context;

import app.config.AppConfig;
import javax.inject.Provider;
import locator.model.LocatorApi;
import app.security.PreferenceChecker;

public final class LocatorDataFactory implements Provider {
    public final Provider<Context> contextProvider;
    /**
     * This field supplies an AppConfig; likewise prefsProvider supplies a PreferenceChecker and
     * repoProvider a LocatorApi.
     */
    public final Provider<AppConfig> clockProvider;
    public final Provider<PreferenceChecker> prefsProvider;
    public final Provider<LocatorApi> repoProvider;

    public LocatorDataFactory(Provider<Context> contextProvider, Provider<AppConfig> clockProvider, Provider<PreferenceChecker> prefsProvider, Provider<LocatorApi> repoProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public final Object get() {
        return new LocatorProvider(contextProvider.get(), clockProvider.get(), prefsProvider.get(), repoProvider.get());
    }
}
