/*
 * Provider that builds a new EventsViewModel on every get call. Each time, it pulls the
 * Application, AndroidFacade and EventLogger afresh from the three injected providers. The
 * application provider is typed as AppSingletonProvider, while the other two are raw providers
 * assigned to typed fields.
 */
package app.di8;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;

public final class ApplicationModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    public ApplicationModelFactory(AppSingletonProvider applicationProvider,
            javax.inject.Provider androidFacadeProvider, javax.inject.Provider eventLoggerProvider) {
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * Resolves the application, then the facade, then the logger, and passes them to the
     * EventsViewModel constructor in that order.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        AndroidFacade repository = this.androidFacadeProvider.get();
        EventLogger analytics = this.eventLoggerProvider.get();
        return new EventsViewModel(application, repository, analytics);
    }
}
