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
 * Builds a new BiometricSetupViewModel on every get(). Each of the ten providers is asked once per
 * call, so whether a dependency is shared depends only on its own provider.
 */
public final class BiometricSetupViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<BiometricManagerProvider> sessionProvider;
    public final Provider<NavigationActions> cacheProvider;
    public final Provider<MainThreadDispatcher> storageProvider;
    public final Provider<AuthenticationMaintenanceProvider> settingsProvider;
    public final Provider<SessionStore> featureProvider;
    public final Provider<NetworkService> lifecycleProvider;
    public final Provider<ClockProvider> analyticsProvider;
    public final Provider<EventLogger> dispatcherProvider;
    public final Provider<DispatcherProvider> logProvider;

    /**
     * Field names don't track their types: sessionProvider yields a BiometricManagerProvider and
     * logProvider yields a DispatcherProvider. Wire by the type parameter, not the name.
     */
    public BiometricSetupViewModelFactory(Provider<Application> applicationProvider, Provider<BiometricManagerProvider> sessionProvider, Provider<NavigationActions> cacheProvider, Provider<MainThreadDispatcher> storageProvider, Provider<AuthenticationMaintenanceProvider> settingsProvider, Provider<SessionStore> featureProvider, Provider<NetworkService> lifecycleProvider, Provider<ClockProvider> analyticsProvider, Provider<EventLogger> dispatcherProvider, Provider<DispatcherProvider> logProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        // Positional order mirrors the view model constructor. The Application comes first and the
        // dispatcher provider last.
        return new BiometricSetupViewModel(applicationProvider.get(), sessionProvider.get(), cacheProvider.get(), storageProvider.get(), settingsProvider.get(), featureProvider.get(), lifecycleProvider.get(), analyticsProvider.get(), dispatcherProvider.get(), logProvider.get());
    }
}
