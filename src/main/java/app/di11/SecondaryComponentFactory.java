/*
 * Builds a PinSetupViewModel from ten providers held in final fields. The constructor stores them
 * without resolving anything. Each get() asks every provider once, left to right, and passes the
 * results straight into a new view model, so no instance is kept between calls. Its inputs overlap
 * with BiometricSetupViewModelFactory's, but it adds an ErrorLogger and an AndroidFacade and drops
 * the main-thread dispatcher and the clock.
 */
package app.di11;

import android.app.Application;

import app.logging5.EventLogger;
import authentication.AuthenticationMaintenanceProvider;
import biometric.BiometricManagerProvider;
import app.coroutines3.DispatcherProvider;
import app.android.AndroidFacade;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.navigation2.NavigationActions;
import app.network3.NetworkService;
import app.session2.SessionStore;

/**
 * Raw Provider, so get() returns Object and the caller casts it to PinSetupViewModel.
 */
public final class SecondaryComponentFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProviderProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<BiometricManagerProvider> biometricManagerProviderProvider;
    public final Provider<NavigationActions> navigationActionsProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<NetworkService> networkServiceProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;

    /**
     * Parameter order differs from BiometricSetupViewModelFactory's even for the types both share,
     * so callers must follow this signature. Providers are not null-checked; a null one fails at
     * get().
     */
    public SecondaryComponentFactory(Provider<Application> applicationProvider, Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProviderProvider, Provider<SessionStore> sessionStoreProvider, Provider<BiometricManagerProvider> biometricManagerProviderProvider, Provider<NavigationActions> navigationActionsProvider, Provider<EventLogger> eventLoggerProvider, Provider<NetworkService> networkServiceProvider, Provider<ErrorLogger> errorLoggerProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.authenticationMaintenanceProviderProvider = authenticationMaintenanceProviderProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.biometricManagerProviderProvider = biometricManagerProviderProvider;
        this.navigationActionsProvider = navigationActionsProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.networkServiceProvider = networkServiceProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public final Object get() {
        // A provider that throws stops construction after the providers before it have already
        // run; no view model is created or kept.
        return new PinSetupViewModel(applicationProvider.get(), authenticationMaintenanceProviderProvider.get(), sessionStoreProvider.get(), biometricManagerProviderProvider.get(), navigationActionsProvider.get(), eventLoggerProvider.get(), networkServiceProvider.get(), errorLoggerProvider.get(), androidFacadeProvider.get(), dispatcherProviderProvider.get());
    }
}
