/*
 * A Provider that builds a new LoanNotificationSettingsViewModel on every get call. It takes the
 * application, AndroidFacade and EventLogger from their own providers at that moment, not at
 * construction.
 */
package di.app;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    /**
     * The application provider is declared as AppSingletonProvider but stored as a Provider of
     * Application.
     */
    public ServiceFactory(AppSingletonProvider applicationProvider, Provider androidFacadeProvider, Provider eventLoggerProvider) {
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        return new LoanNotificationSettingsViewModel(applicationProvider.get(), androidFacadeProvider.get(), eventLoggerProvider.get());
    }
}
