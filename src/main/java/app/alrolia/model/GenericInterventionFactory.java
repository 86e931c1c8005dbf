/*
 * Supplies a new GenericIntervention for each get(), built from the application, the AndroidFacade
 * and the EventLogger pulled from three stored providers.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class GenericInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Stores the providers only; none is called here.
     */
    public GenericInterventionFactory(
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
        // The locals are resolved in field order but handed to the intervention application first,
        // the same argument order the other three-provider intervention factories in this package
        // use.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        return new GenericIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
