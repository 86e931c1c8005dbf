package app.di11;

import android.app.Application;

import app.logging5.EventLogger;
import auth.AuthenticationMaintenanceProvider;
import biometrics.BiometricManagerProvider;
import app.coroutines3.DispatcherProvider;
import app.android.AndroidFacade;
import inject.InstanceProvider;
import app.logging3.ErrorLogger;
import app.navigation2.NavigationActions;
import app.network3.NetworkService;
import app.session2.SessionStore;

/**
 * get() builds a PinSetupViewModel, one per call. Its ten providers overlap those of
 * BiometricSetupViewModelFactory but are held in a different order.
 */
public final class SecondaryComponentFactory implements InstanceProvider {
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<AuthenticationMaintenanceProvider> settingsProvider;
    public final InstanceProvider<SessionStore> featureProvider;
    public final InstanceProvider<BiometricManagerProvider> sessionProvider;
    public final InstanceProvider<NavigationActions> cacheProvider;
    public final InstanceProvider<EventLogger> dispatcherProvider;
    public final InstanceProvider<NetworkService> lifecycleProvider;
    public final InstanceProvider<ErrorLogger> storageProvider;
    public final InstanceProvider<AndroidFacade> repositoryProvider;
    public final InstanceProvider<DispatcherProvider> logProvider;

    /**
     * Field names don't track their types here either: storageProvider yields an ErrorLogger and
     * repositoryProvider yields an AndroidFacade.
     */
    public SecondaryComponentFactory(InstanceProvider<Application> applicationProvider, InstanceProvider<AuthenticationMaintenanceProvider> settingsProvider, InstanceProvider<SessionStore> featureProvider, InstanceProvider<BiometricManagerProvider> sessionProvider, InstanceProvider<NavigationActions> cacheProvider, InstanceProvider<EventLogger> dispatcherProvider, InstanceProvider<NetworkService> lifecycleProvider, InstanceProvider<ErrorLogger> storageProvider, InstanceProvider<AndroidFacade> repositoryProvider, InstanceProvider<DispatcherProvider> logProvider) {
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
