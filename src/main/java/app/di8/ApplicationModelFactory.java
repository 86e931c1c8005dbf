package app.di8;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;

/**
 * Builds a new EventsViewModel on every get, taking the application, facade and logger from their
 * providers at that moment.
 */
public final class ApplicationModelFactory implements fc.a_2 {

    public final fc.a_2<EventLogger> analyticsProvider;
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AndroidFacade> repositoryProvider;

    /**
     * The providers are raw types, so a provider of the wrong type only fails with a cast error
     * when get runs.
     */
    public ApplicationModelFactory(AppSingletonProvider applicationProvider,
            fc.a_2 repositoryProvider, fc.a_2 analyticsProvider) {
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
