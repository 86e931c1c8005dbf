package app.locator;

import android.content.Context;

import app.config.AppConfig;
import inject.InstanceProvider;
import app.logging3.MessageLogger;
import locator.model.LocatorApi;
import app.security.PreferenceChecker;

/**
 * Builds a new LocatorDetailsRepository on every get(); nothing is cached, so each call pulls one
 * fresh value from each of the five providers.
 */
public final class LocatorServiceFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<MessageLogger> configProvider;
    public final InstanceProvider<AppConfig> clockProvider;
    public final InstanceProvider<PreferenceChecker> prefsProvider;
    public final InstanceProvider<LocatorApi> repoProvider;

    public LocatorServiceFactory(InstanceProvider<Context> contextProvider, InstanceProvider<MessageLogger> configProvider, InstanceProvider<AppConfig> clockProvider, InstanceProvider<PreferenceChecker> prefsProvider, InstanceProvider<LocatorApi> repoProvider) {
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
