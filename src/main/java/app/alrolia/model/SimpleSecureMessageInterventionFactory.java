/*
 * Returns a new SimpleSecureMessageIntervention from each get(), built from the application, the
 * AndroidFacade and the EventLogger that its three providers yield at call time.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class SimpleSecureMessageInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Providers are kept as passed; none is invoked here.
     */
    public SimpleSecureMessageInterventionFactory(
            Provider<EventLogger> eventLoggerProvider,
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<Application> applicationProvider
    ) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // Every get() asks each provider once, so a provider that hands out new objects gives each
        // intervention its own instance.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        return new SimpleSecureMessageIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
