/*
 * Builds a BiometricSetupViewModel from ten injected providers. The constructor only stores the
 * providers, so nothing is resolved until get() runs. Each get() then asks every provider once, in
 * field order, and hands the results to a new view model. Nothing is cached here, so two calls
 * return two distinct view models, which share a dependency only when its provider hands back the
 * same object.
 */
package app.di11;

import android.app.Application;

import app.logging5.EventLogger;
import authentication.AuthenticationMaintenanceProvider;
import biometric.BiometricManagerProvider;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import javax.inject.Provider;
import app.navigation2.NavigationActions;
import app.network3.NetworkService;
import app.session2.SessionStore;
import app.threading.MainThreadDispatcher;

/**
 * Implements the raw Provider type, so get() is declared to return Object and callers must cast
 * the result to BiometricSetupViewModel.
 */
public final class BiometricSetupViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<BiometricManagerProvider> biometricManagerProviderProvider;
    public final Provider<NavigationActions> navigationActionsProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProviderProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<NetworkService> networkServiceProvider;
    public final Provider<ClockProvider> clockProviderProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;

    /**
     * No argument is checked here; a null provider is stored as it is and fails with a
     * NullPointerException only when get() dereferences it.
     */
    public BiometricSetupViewModelFactory(Provider<Application> applicationProvider, Provider<BiometricManagerProvider> biometricManagerProviderProvider, Provider<NavigationActions> navigationActionsProvider, Provider<MainThreadDispatcher> mainThreadDispatcherProvider, Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProviderProvider, Provider<SessionStore> sessionStoreProvider, Provider<NetworkService> networkServiceProvider, Provider<ClockProvider> clockProviderProvider, Provider<EventLogger> eventLoggerProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.biometricManagerProviderProvider = biometricManagerProviderProvider;
        this.navigationActionsProvider = navigationActionsProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
        this.authenticationMaintenanceProviderProvider = authenticationMaintenanceProviderProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.networkServiceProvider = networkServiceProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in the view model's parameter order and are evaluated left to right. If one
        // provider throws, those before it have already been asked and no view model is created.
        return new BiometricSetupViewModel(applicationProvider.get(), biometricManagerProviderProvider.get(), navigationActionsProvider.get(), mainThreadDispatcherProvider.get(), authenticationMaintenanceProviderProvider.get(), sessionStoreProvider.get(), networkServiceProvider.get(), clockProviderProvider.get(), eventLoggerProvider.get(), dispatcherProviderProvider.get());
    }
}
