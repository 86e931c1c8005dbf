package app.login.viewmodels;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.auth.codec.NetguardProvider;
import app.coroutines3.DispatcherProvider;
import app.devices.RegisteredDevicesApi;
import app.feature.FeatureFlags;
import app.logging5.EventLogger;
import app.release.ReleaseControlProvider;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel;

/**
 * Creates a new ManageDevicesSettingsViewModel on every get(); providers are resolved per call,
 * not held here.
 */
public final class SettingsViewModelFactory implements fc.a_2 {

    /**
     * Go by each type argument when wiring: accountStore supplies FeatureFlags and biometricStore
     * supplies SessionStateListener.
     */
    public final fc.a_2<Application> application;
    public final fc.a_2<FeatureFlags> accountStore;
    public final fc.a_2<NetguardProvider> analytics;
    public final fc.a_2<RegisteredDevicesApi> deviceRepository;
    public final fc.a_2<AccountRepository> sessionStore;
    public final fc.a_2<ReleaseControlProvider> securityProvider;
    public final fc.a_2<SessionStateListener> biometricStore;
    public final fc.a_2<BlockDeviceApi> blockApi;
    public final fc.a_2<EventLogger> paymentRepository;
    public final fc.a_2<AndroidFacade> settingsProvider;
    public final fc.a_2<DispatcherProvider> preferences;

    /**
     * Field, parameter and argument order all match here; keep them aligned with the view model's
     * parameters.
     */
    public SettingsViewModelFactory(
            fc.a_2<Application> application,
            fc.a_2<FeatureFlags> accountStore,
            fc.a_2<NetguardProvider> analytics,
            fc.a_2<RegisteredDevicesApi> deviceRepository,
            fc.a_2<AccountRepository> sessionStore,
            fc.a_2<ReleaseControlProvider> securityProvider,
            fc.a_2<SessionStateListener> biometricStore,
            fc.a_2<BlockDeviceApi> blockApi,
            fc.a_2<EventLogger> paymentRepository,
            fc.a_2<AndroidFacade> settingsProvider,
            fc.a_2<DispatcherProvider> preferences) {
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
