package app.viewmodel2;

import android.app.Application;

import app.logging5.EventLogger;
import flags.LaunchDarklyProvider;
import app.android.AndroidFacade;
import inject.InstanceProvider;
import app.injection.AppSingletonProvider;

/**
 * Builds a new EverydayNotificationViewModel on every get().
 */
public final class ViewModelSourceFactory implements InstanceProvider {
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<AndroidFacade> repositoryProvider;
    public final InstanceProvider<EventLogger> dispatcherProvider;
    public final InstanceProvider<LaunchDarklyProvider> paymentProvider;

    /**
     * Three parameters are raw InstanceProvider. A provider of the wrong type is accepted here and
     * fails only at get(), with a ClassCastException.
     */
    public ViewModelSourceFactory(AppSingletonProvider applicationProvider, InstanceProvider repositoryProvider, InstanceProvider dispatcherProvider, InstanceProvider paymentProvider) {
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
