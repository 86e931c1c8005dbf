package app.login.viewmodels;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.auth.codec.NetguardProvider;
import app.coroutines3.DispatcherProvider;
import app.devices.RegisteredDevicesApi;
import app.feature.FeatureFlags;
import app.logging5.EventLogger;
import releasecontrol.ReleaseControlProvider;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel;

/**
 * Creates a new ManageDevicesSettingsViewModel on every get(); providers are resolved per call,
 * not held here.
 */
public final class SettingsViewModelFactory implements javax.inject.Provider {

    /**
     * Go by each type argument when wiring: accountStore supplies FeatureFlags and biometricStore
     * supplies SessionStateListener.
     */
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<FeatureFlags> accountStore;
    public final javax.inject.Provider<NetguardProvider> analytics;
    public final javax.inject.Provider<RegisteredDevicesApi> deviceRepository;
    public final javax.inject.Provider<AccountRepository> sessionStore;
    public final javax.inject.Provider<ReleaseControlProvider> securityProvider;
    public final javax.inject.Provider<SessionStateListener> biometricStore;
    public final javax.inject.Provider<BlockDeviceApi> blockApi;
    public final javax.inject.Provider<EventLogger> paymentRepository;
    public final javax.inject.Provider<AndroidFacade> settingsProvider;
    public final javax.inject.Provider<DispatcherProvider> preferences;

    /**
     * Field, parameter and argument order all match here; keep them aligned with the view model's
     * parameters.
     */
    public SettingsViewModelFactory(
            javax.inject.Provider<Application> application,
            javax.inject.Provider<FeatureFlags> accountStore,
            javax.inject.Provider<NetguardProvider> analytics,
            javax.inject.Provider<RegisteredDevicesApi> deviceRepository,
            javax.inject.Provider<AccountRepository> sessionStore,
            javax.inject.Provider<ReleaseControlProvider> securityProvider,
            javax.inject.Provider<SessionStateListener> biometricStore,
            javax.inject.Provider<BlockDeviceApi> blockApi,
            javax.inject.Provider<EventLogger> paymentRepository,
            javax.inject.Provider<AndroidFacade> settingsProvider,
            javax.inject.Provider<DispatcherProvider> preferences) {
        this.application = application;
        this.accountStore = accountStore;
        this.analytics = analytics;
        this.deviceRepository = deviceRepository;
        this.sessionStore = sessionStore;
        this.securityProvider = securityProvider;
        this.biometricStore = biometricStore;
        this.blockApi = blockApi;
        this.paymentRepository = paymentRepository;
        this.settingsProvider = settingsProvider;
        this.preferences = preferences;
    }

    @Override
    public Object get() {

        // Each provider's get() runs at this point, so whether an instance is fresh or shared
        // depends on that provider.
        return new ManageDevicesSettingsViewModel(
                this.application.get(),
                this.accountStore.get(),
                this.analytics.get(),
                this.deviceRepository.get(),
                this.sessionStore.get(),
                this.securityProvider.get(),
                this.biometricStore.get(),
                this.blockApi.get(),
                this.paymentRepository.get(),
                this.settingsProvider.get(),
                this.preferences.get()
        );
    }
}
