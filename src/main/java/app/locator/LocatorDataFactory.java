package app.locator;

import android.content.Context;

import app.config.AppConfig;
import inject.InstanceProvider;
import locator.model.LocatorApi;
import app.security.PreferenceChecker;

/**
 * Builds a new LocatorProvider on every get(). Unlike LocatorServiceFactory, it takes no
 * MessageLogger, only context, config, preference checker and API.
 */
public final class LocatorDataFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<AppConfig> clockProvider;
    public final InstanceProvider<PreferenceChecker> prefsProvider;
    public final InstanceProvider<LocatorApi> repoProvider;

    public LocatorDataFactory(InstanceProvider<Context> contextProvider, InstanceProvider<AppConfig> clockProvider, InstanceProvider<PreferenceChecker> prefsProvider, InstanceProvider<LocatorApi> repoProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the LocatorProvider constructor exactly.
        return new LocatorProvider(contextProvider.get(), clockProvider.get(), prefsProvider.get(), repoProvider.get());
    }
}
