/*
 * Builds a ManageDevicesSettingsViewModel on demand from eleven injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() asks each
 * provider for its value and passes the values positionally to the view model constructor. Because
 * the class implements the raw javax.inject.Provider, get() returns Object, so callers must cast
 * the result.
 */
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

public final class SettingsViewModelFactory implements javax.inject.Provider {

    /**
     * Each field holds a provider rather than a value, so a dependency is looked up only when
     * get() builds a view model, and again on every later call.
     */
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<FeatureFlags> featureFlags;
    public final javax.inject.Provider<NetguardProvider> netguardProvider;
    public final javax.inject.Provider<RegisteredDevicesApi> registeredDevicesApi;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListener;
    public final javax.inject.Provider<BlockDeviceApi> blockDeviceApi;
    public final javax.inject.Provider<EventLogger> eventLogger;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Parameter order, field order and the argument order in get() all match, so a new dependency
     * is added in three aligned places.
     */
    public SettingsViewModelFactory(
            javax.inject.Provider<Application> application,
            javax.inject.Provider<FeatureFlags> featureFlags,
            javax.inject.Provider<NetguardProvider> netguardProvider,
            javax.inject.Provider<RegisteredDevicesApi> registeredDevicesApi,
            javax.inject.Provider<AccountRepository> accountRepository,
            javax.inject.Provider<ReleaseControlProvider> releaseControlProvider,
            javax.inject.Provider<SessionStateListener> sessionStateListener,
            javax.inject.Provider<BlockDeviceApi> blockDeviceApi,
            javax.inject.Provider<EventLogger> eventLogger,
            javax.inject.Provider<AndroidFacade> androidFacade,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.application = application;
        this.featureFlags = featureFlags;
        this.netguardProvider = netguardProvider;
        this.registeredDevicesApi = registeredDevicesApi;
        this.accountRepository = accountRepository;
        this.releaseControlProvider = releaseControlProvider;
        this.sessionStateListener = sessionStateListener;
        this.blockDeviceApi = blockDeviceApi;
        this.eventLogger = eventLogger;
        this.androidFacade = androidFacade;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Every call builds a fresh view model; nothing here caches an earlier instance.
     */
    @Override
    public Object get() {

        // The view model constructor takes these arguments by position, with blockDeviceApi
        // between sessionStateListener and eventLogger. If any provider throws while resolving,
        // the exception propagates and no view model is returned.
        return new ManageDevicesSettingsViewModel(
                this.application.get(),
                this.featureFlags.get(),
                this.netguardProvider.get(),
                this.registeredDevicesApi.get(),
                this.accountRepository.get(),
                this.releaseControlProvider.get(),
                this.sessionStateListener.get(),
                this.blockDeviceApi.get(),
                this.eventLogger.get(),
                this.androidFacade.get(),
                this.dispatcherProvider.get()
        );
    }
}
