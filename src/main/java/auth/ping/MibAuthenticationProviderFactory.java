/*
 * Builds a new MIBAuthenticationProvider on each get() call from thirteen injected providers. The
 * constructor only stores the providers. get() then pulls one value from each in constructor
 * argument order and passes them on, casting the feature-flag value to LaunchDarklyProvider.
 * Dependencies are therefore resolved at get() time, not when the factory is created.
 */
package auth.ping;

import accounts3.AccountRepository;
import app.actions.ThrowingConsumer;
import app.auth.codec.NetguardProvider;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.crypto2.StringCodec;
import flags.FeatureFlagProvider;
import app.launchdarkly.LaunchDarklyProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.network3.SessionInfo;
import app.preferences2.SettingsStore;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;

public final class MibAuthenticationProviderFactory implements javax.inject.Provider {
    /**
     * Each field is read exactly once per get() call; whether repeated calls receive the same
     * instances depends on how each provider is bound.
     */
    public final javax.inject.Provider<LoginFlowApi> loginFlowApiProvider;
    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    public final javax.inject.Provider<ThrowingConsumer> throwingConsumerProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
    /**
     * Typed as the general FeatureFlagProvider, but get() needs the supplied value to be a
     * LaunchDarklyProvider.
     */
    public final javax.inject.Provider<FeatureFlagProvider> featureFlagProviderProvider;
    public final javax.inject.Provider<StringCodec> stringCodecProvider;
    public final javax.inject.Provider<NetguardProvider> netguardProviderProvider;
    public final javax.inject.Provider<ClockProvider> clockProviderProvider;
    public final javax.inject.Provider<SettingsStore> settingsStoreProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<SessionInfo> sessionInfoProvider;
    public final javax.inject.Provider<IAccountBalancesProvider> accountBalancesProvider;

    /**
     * Takes the providers rather than the values, so nothing is created until get() runs.
     */
    public MibAuthenticationProviderFactory(javax.inject.Provider<LoginFlowApi> loginFlowApiProvider, javax.inject.Provider<ErrorLogger> errorLoggerProvider, javax.inject.Provider<ThrowingConsumer> throwingConsumerProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider, javax.inject.Provider<FeatureFlagProvider> featureFlagProviderProvider, javax.inject.Provider<StringCodec> stringCodecProvider, javax.inject.Provider<NetguardProvider> netguardProviderProvider, javax.inject.Provider<ClockProvider> clockProviderProvider, javax.inject.Provider<SettingsStore> settingsStoreProvider, javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<SessionInfo> sessionInfoProvider, javax.inject.Provider<IAccountBalancesProvider> accountBalancesProvider) {
        this.loginFlowApiProvider = loginFlowApiProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.throwingConsumerProvider = throwingConsumerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.featureFlagProviderProvider = featureFlagProviderProvider;
        this.stringCodecProvider = stringCodecProvider;
        this.netguardProviderProvider = netguardProviderProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.accountBalancesProvider = accountBalancesProvider;
    }

    /**
     * Thirteen values are fetched in the same order they are passed to MIBAuthenticationProvider.
     * Adding a dependency means adding a field, a constructor parameter, a get() call here and an
     * argument in the matching position.
     */
    @Override
    public final Object get() {
        // LoginFlowApi supplies the form POSTs to the shared login-flow path for the provider
        // built here.
        LoginFlowApi loginFlowApi = this.loginFlowApiProvider.get();
        ErrorLogger errorLogger = this.errorLoggerProvider.get();
        ThrowingConsumer throwingConsumer = this.throwingConsumerProvider.get();
        AccountRepository accountRepository = this.accountRepositoryProvider.get();
        DispatcherProvider dispatcherProvider = this.dispatcherProviderProvider.get();
        FeatureFlagProvider featureFlagProvider = this.featureFlagProviderProvider.get();
        StringCodec stringCodec = this.stringCodecProvider.get();
        NetguardProvider netguardProvider = this.netguardProviderProvider.get();
        // The local named sessionInfoProvider holds the ClockProvider from clockProviderProvider,
        // passed as the ninth argument. The SessionInfo comes separately from sessionInfoProvider
        // and is passed twelfth.
        ClockProvider sessionInfoProvider = this.clockProviderProvider.get();
        SettingsStore settingsStore = this.settingsStoreProvider.get();
        EventLogger eventLogger = this.eventLoggerProvider.get();
        SessionInfo sessionInfo = this.sessionInfoProvider.get();
        IAccountBalancesProvider iAccountBalancesProvider = this.accountBalancesProvider.get();
        // The cast throws ClassCastException if the bound FeatureFlagProvider is another
        // implementation, and that happens on each get() call, not at injection setup.
        return new MIBAuthenticationProvider(loginFlowApi, errorLogger, throwingConsumer, accountRepository, dispatcherProvider, (LaunchDarklyProvider) featureFlagProvider, stringCodec, netguardProvider, sessionInfoProvider, settingsStore, eventLogger, sessionInfo, iAccountBalancesProvider);
    }
}
