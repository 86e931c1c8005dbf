package app.viewmodel2;

import android.app.Application;

import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import app.android.AndroidFacade;
import javax.inject.Provider;
import app.injection.AppSingletonProvider;

/**
 * Builds a new EverydayNotificationViewModel on every get().
 */
public final class ViewModelSourceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> repositoryProvider;
    public final Provider<EventLogger> dispatcherProvider;
    public final Provider<LaunchDarklyProvider> paymentProvider;

    /**
     * Three parameters are raw Provider. A provider of the wrong type is accepted here and
     * fails only at get(), with a ClassCastException.
     */
    public ViewModelSourceFactory(AppSingletonProvider applicationProvider, Provider repositoryProvider, Provider dispatcherProvider, Provider paymentProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.paymentProvider = paymentProvider;
    }

    @Override
    public final Object get() {
        return new EverydayNotificationViewModel(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), paymentProvider.get());
    }
}
