/*
 * Returns a new SimpleIntervention from each get(), constructing it from an application, an
 * AndroidFacade and an EventLogger fetched from stored providers.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class SimpleInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Only saves the providers; construction never calls them.
     */
    public SimpleInterventionFactory(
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
        // Logger, facade and application are resolved in that order, then passed to the
        // intervention in reverse, application first.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        return new SimpleIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
