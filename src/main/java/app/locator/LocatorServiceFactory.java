/*
 * Creates a LocatorDetailsRepository from five providers on every get(), asking each once in field
 * order and keeping nothing between calls. It takes the same context, AppConfig, PreferenceChecker
 * and LocatorApi inputs as LocatorDataFactory, plus a MessageLogger.
 */
package app.locator;

import android.content.Context;

import app.config.AppConfig;
import javax.inject.Provider;
import app.logging3.MessageLogger;
import locator.model.LocatorApi;
import app.security.PreferenceChecker;

public final class LocatorServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<MessageLogger> messageLoggerProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<PreferenceChecker> preferenceCheckerProvider;
    public final Provider<LocatorApi> locatorApiProvider;

    public LocatorServiceFactory(Provider<Context> contextProvider, Provider<MessageLogger> messageLoggerProvider, Provider<AppConfig> appConfigProvider, Provider<PreferenceChecker> preferenceCheckerProvider, Provider<LocatorApi> locatorApiProvider) {
        this.contextProvider = contextProvider;
        this.messageLoggerProvider = messageLoggerProvider;
        this.appConfigProvider = appConfigProvider;
        this.preferenceCheckerProvider = preferenceCheckerProvider;
        this.locatorApiProvider = locatorApiProvider;
    }

    @Override
    public final Object get() {
        // The MessageLogger goes second, between the context and the AppConfig, matching the
        // repository's parameter order. A null provider fails here, not in the constructor.
        return new LocatorDetailsRepository(contextProvider.get(), messageLoggerProvider.get(), appConfigProvider.get(), preferenceCheckerProvider.get(), locatorApiProvider.get());
    }
}
