package app.di8;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;

/**
 * Builds a new EventsViewModel on every get, taking the application, facade and logger from their
 * providers at that moment.
 */
public final class ApplicationModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<EventLogger> analyticsProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AndroidFacade> repositoryProvider;

    /**
     * The providers are raw types, so a provider of the wrong type only fails with a cast error
     * when get runs.
     */
    public ApplicationModelFactory(AppSingletonProvider applicationProvider,
            javax.inject.Provider repositoryProvider, javax.inject.Provider analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        AndroidFacade repository = this.repositoryProvider.get();
        EventLogger analytics = this.analyticsProvider.get();
        return new EventsViewModel(application, repository, analytics);
    }
}
