/*
 * Provides a new CustomerDetailsIntervention on each get(), built from an application, an
 * AndroidFacade and an EventLogger that are drawn from stored providers at call time.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class AlroLiaInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Only keeps the providers; nothing is resolved until get().
     */
    public AlroLiaInterventionFactory(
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
        // The values are resolved as logger, facade, application but passed to the intervention as
        // application, facade, logger, so the order of the locals differs from the argument order.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        return new CustomerDetailsIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
