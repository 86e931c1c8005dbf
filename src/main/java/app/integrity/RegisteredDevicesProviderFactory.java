/*
 * Provider that builds a RegisteredDevicesProvider from sixteen injected providers. The
 * constructor only stores them. Each get call asks every provider for a value, in field order, and
 * passes the values to the RegisteredDevicesProvider constructor. So one get means sixteen
 * provider lookups and a new RegisteredDevicesProvider each time.
 */
package app.integrity;

import android.content.Context;

import app.android.AndroidFacade;
import app.auth.codec.NetguardProvider;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.coroutines3.DispatcherProvider;
import app.devices.DeviceAuthApi;
import app.devices.view.DeviceSettingsView;
import app.devices.view.FraudGuard;
import app.feature.FeatureFlags;
import app.injection.BalanceProviderFactory;
import app.injection.CoreProviderFactory;
import app.injection.ServiceSwitchingProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.preferences2.SettingsStore;

import accounts3.AccountRepository;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;

public final class RegisteredDevicesProviderFactory implements Provider {
    /**
     * Every field is set once in the constructor and only read in get, so the set of providers is
     * fixed for the factory's whole life.
     */
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<DeviceAuthApi> deviceAuthApiProvider;
    public final Provider<RegisteredDevicesApi> registeredDevicesApiProvider;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<DeviceSettingsView> deviceSettingsViewProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<FraudGuard> fraudGuardProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Context> contextProvider;

    /**
     * The four parameters with concrete factory types fill the dispatcher, preference-store,
     * feature-flag and Android-facade fields, whatever their parameter names say. For example,
     * providerSwitchFactory is stored as preferenceStoreProvider and serviceSwitchingProvider as
     * featureFlagsProvider. The other twelve are raw Provider values stored into typed fields
     * without a check. A provider wired to the wrong field therefore compiles, and can fail with
     * ClassCastException once its value is used as that field's type.
     */
    public RegisteredDevicesProviderFactory(
            CoreProviderFactory coreProviderFactory,
            Provider deviceAuthApiProvider,
            Provider registeredDevicesApiProvider,
            Provider netguardProvider,
            Provider deviceSettingsViewProvider,
            ProviderSwitchFactory providerSwitchFactory,
            Provider settingsStoreProvider,
            ServiceSwitchingProvider serviceSwitchingProvider,
            Provider appConfigProvider,
            Provider accountRepositoryProvider,
            Provider fraudGuardProvider,
            Provider errorLoggerProvider,
            Provider eventLoggerProvider,
            Provider clockProvider,
            BalanceProviderFactory androidFacadeProvider,
            Provider contextProvider) {
        this.dispatcherProvider = coreProviderFactory;
        this.deviceAuthApiProvider = deviceAuthApiProvider;
        this.registeredDevicesApiProvider = registeredDevicesApiProvider;
        this.netguardProvider = netguardProvider;
        this.deviceSettingsViewProvider = deviceSettingsViewProvider;
        this.preferenceStoreProvider = providerSwitchFactory;
        this.settingsStoreProvider = settingsStoreProvider;
        this.featureFlagsProvider = serviceSwitchingProvider;
        this.appConfigProvider = appConfigProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.fraudGuardProvider = fraudGuardProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.clockProvider = clockProvider;
        // The BalanceProviderFactory argument is the Android facade source, so its get must return
        // an AndroidFacade.
        this.androidFacadeProvider = androidFacadeProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Argument order follows field order. Adding or removing a dependency means changing the
        // field, the constructor parameter, the assignment and this argument list together, in
        // matching positions.
        return new RegisteredDevicesProvider(
                dispatcherProvider.get(),
                deviceAuthApiProvider.get(),
                registeredDevicesApiProvider.get(),
                netguardProvider.get(),
                deviceSettingsViewProvider.get(),
                preferenceStoreProvider.get(),
                settingsStoreProvider.get(),
                featureFlagsProvider.get(),
                appConfigProvider.get(),
                accountRepositoryProvider.get(),
                fraudGuardProvider.get(),
                errorLoggerProvider.get(),
                eventLoggerProvider.get(),
                clockProvider.get(),
                androidFacadeProvider.get(),
                contextProvider.get());
    }
}
