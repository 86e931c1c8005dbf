package app.locator;

import android.content.Context;

import app.config.AppConfig;
import javax.inject.Provider;
import app.logging3.MessageLogger;
import locator.model.LocatorApi;
import app.security.PreferenceChecker;

/**
 * Builds a new LocatorDetailsRepository on every get(); nothing is cached, so each call pulls one
 * fresh value from each of the five providers.
 */
public final class LocatorServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<MessageLogger> configProvider;
    public final Provider<AppConfig> clockProvider;
    public final Provider<PreferenceChecker> prefsProvider;
    public final Provider<LocatorApi> repoProvider;

    public LocatorServiceFactory(Provider<Context> contextProvider, Provider<MessageLogger> configProvider, Provider<AppConfig> clockProvider, Provider<PreferenceChecker> prefsProvider, Provider<LocatorApi> repoProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the repository constructor by position, with the MessageLogger ahead of
        // AppConfig, so reorder here if that constructor changes.
        return new LocatorDetailsRepository(contextProvider.get(), configProvider.get(), clockProvider.get(), prefsProvider.get(), repoProvider.get());
    }
}
