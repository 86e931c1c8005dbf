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
 * get() builds a PinSetupViewModel, one per call. Its ten providers overlap those of
 * BiometricSetupViewModelFactory but are held in a different order.
 */
public final class SecondaryComponentFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AuthenticationMaintenanceProvider> settingsProvider;
    public final Provider<SessionStore> featureProvider;
    public final Provider<BiometricManagerProvider> sessionProvider;
    public final Provider<NavigationActions> cacheProvider;
    public final Provider<EventLogger> dispatcherProvider;
    public final Provider<NetworkService> lifecycleProvider;
    public final Provider<ErrorLogger> storageProvider;
    public final Provider<AndroidFacade> repositoryProvider;
    public final Provider<DispatcherProvider> logProvider;

    /**
     * Field names don't track their types here either: storageProvider yields an ErrorLogger and
     * repositoryProvider yields an AndroidFacade.
     */
    public SecondaryComponentFactory(Provider<Application> applicationProvider, Provider<AuthenticationMaintenanceProvider> settingsProvider, Provider<SessionStore> featureProvider, Provider<BiometricManagerProvider> sessionProvider, Provider<NavigationActions> cacheProvider, Provider<EventLogger> dispatcherProvider, Provider<NetworkService> lifecycleProvider, Provider<ErrorLogger> storageProvider, Provider<AndroidFacade> repositoryProvider, Provider<DispatcherProvider> logProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        // Order differs from the biometric factory: the auth and session providers come before the
        // biometric manager. ErrorLogger and AndroidFacade take the place of the main-thread
        // dispatcher and clock.
        return new PinSetupViewModel(applicationProvider.get(), settingsProvider.get(), featureProvider.get(), sessionProvider.get(), cacheProvider.get(), dispatcherProvider.get(), lifecycleProvider.get(), storageProvider.get(), repositoryProvider.get(), logProvider.get());
    }
}
