package di.app;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;
import javax.inject.Provider;

/**
 * Every get() builds a new LoanNotificationSettingsViewModel, and nothing is cached.
 */
public final class ServiceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<EventLogger> configProvider;
    public final Provider<AndroidFacade> dependencyProvider;

    /**
     * Despite their names, dependencyProvider supplies the AndroidFacade and configProvider
     * supplies the EventLogger.
     */
    public ServiceFactory(AppSingletonProvider applicationProvider, Provider dependencyProvider, Provider configProvider) {
        this.applicationProvider = applicationProvider;
        this.dependencyProvider = dependencyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved on each call, in the order application, facade, logger.
        return new LoanNotificationSettingsViewModel(applicationProvider.get(), dependencyProvider.get(), configProvider.get());
    }
}
