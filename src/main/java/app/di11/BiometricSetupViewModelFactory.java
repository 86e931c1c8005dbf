package app.di11;

import android.app.Application;

import app.logging5.EventLogger;
import auth.AuthenticationMaintenanceProvider;
import biometrics.BiometricManagerProvider;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import inject.InstanceProvider;
import app.navigation2.NavigationActions;
import app.network3.NetworkService;
import app.session2.SessionStore;
import app.threading.MainThreadDispatcher;

/**
 * Builds a new BiometricSetupViewModel on every get(). Each of the ten providers is asked once per
 * call, so whether a dependency is shared depends only on its own provider.
 */
public final class BiometricSetupViewModelFactory implements InstanceProvider {
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<BiometricManagerProvider> sessionProvider;
    public final InstanceProvider<NavigationActions> cacheProvider;
    public final InstanceProvider<MainThreadDispatcher> storageProvider;
    public final InstanceProvider<AuthenticationMaintenanceProvider> settingsProvider;
    public final InstanceProvider<SessionStore> featureProvider;
    public final InstanceProvider<NetworkService> lifecycleProvider;
    public final InstanceProvider<ClockProvider> analyticsProvider;
    public final InstanceProvider<EventLogger> dispatcherProvider;
    public final InstanceProvider<DispatcherProvider> logProvider;

    /**
     * Field names don't track their types: sessionProvider yields a BiometricManagerProvider and
     * logProvider yields a DispatcherProvider. Wire by the type parameter, not the name.
     */
    public BiometricSetupViewModelFactory(InstanceProvider<Application> applicationProvider, InstanceProvider<BiometricManagerProvider> sessionProvider, InstanceProvider<NavigationActions> cacheProvider, InstanceProvider<MainThreadDispatcher> storageProvider, InstanceProvider<AuthenticationMaintenanceProvider> settingsProvider, InstanceProvider<SessionStore> featureProvider, InstanceProvider<NetworkService> lifecycleProvider, InstanceProvider<ClockProvider> analyticsProvider, InstanceProvider<EventLogger> dispatcherProvider, InstanceProvider<DispatcherProvider> logProvider) {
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
