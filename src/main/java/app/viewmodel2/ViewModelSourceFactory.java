/*
 * Builds an EverydayNotificationViewModel from an Application, an AndroidFacade, an EventLogger
 * and one further provider. It asks each provider once per get() and caches nothing between calls.
 */
package app.viewmodel2;

import android.app.Application;

import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import app.android.AndroidFacade;
import javax.inject.Provider;
import app.injection.AppSingletonProvider;

/**
 * Raw Provider, so get() returns Object and the caller must cast it.
 */
public final class ViewModelSourceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<LaunchDarklyProvider> launchDarklyProviderProvider;

    /**
     * Three parameters are raw Provider. A provider of the wrong type is accepted here and
     * fails only at get(), with a ClassCastException.
     */
    public ViewModelSourceFactory(AppSingletonProvider applicationProvider, Provider androidFacadeProvider, Provider eventLoggerProvider, Provider launchDarklyProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.launchDarklyProviderProvider = launchDarklyProviderProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow field order with the Application first, unlike
        // RenvoVexViewModelFactory, where it comes last. A null provider fails here with a
        // NullPointerException.
        return new EverydayNotificationViewModel(applicationProvider.get(), androidFacadeProvider.get(), eventLoggerProvider.get(), launchDarklyProviderProvider.get());
    }
}
