/*
 * Creates a new TravelNoticeIntervention per get() from the application, the AndroidFacade and the
 * EventLogger that three stored providers return when called.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class TravelNoticeInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Stores the providers without resolving them.
     */
    public TravelNoticeInterventionFactory(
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
        // Values are fetched logger first but passed application first, matching the argument
        // order of the other intervention constructors in this package.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        // Returned as Object because the raw Provider interface fixes the return type of get().
        return new TravelNoticeIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
