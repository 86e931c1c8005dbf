/*
 * Provides a new BaseIntervention for each get() call from three stored providers, resolving the
 * application, the AndroidFacade and the EventLogger only when asked.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class AlroLiaInterventionViewModelFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Keeps references to the providers without calling them.
     */
    public AlroLiaInterventionViewModelFactory(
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
        // Each provider's get() runs once per call. The intervention takes the values as
        // application, facade, logger, which is the reverse of the order the fields are declared
        // and resolved in.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        return new BaseIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
