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

/**
 * Field names do not match what they hold. For example, sessionProvider yields the ErrorLogger and
 * clockProvider yields the SessionInfo. Trust the types, not the names.
 */
public final class MibAuthenticationProviderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<LoginFlowApi> loginFlowApiProvider;
    public final javax.inject.Provider<ErrorLogger> sessionProvider;
    public final javax.inject.Provider<ThrowingConsumer> cryptoProvider;
    public final javax.inject.Provider<AccountRepository> deviceProvider;
    public final javax.inject.Provider<DispatcherProvider> configProvider;
    public final javax.inject.Provider<FeatureFlagProvider> storageProvider;
    public final javax.inject.Provider<StringCodec> networkProvider;
    public final javax.inject.Provider<NetguardProvider> pingProvider;
    public final javax.inject.Provider<ClockProvider> balanceProvider;
    public final javax.inject.Provider<SettingsStore> accountProvider;
    public final javax.inject.Provider<EventLogger> tokenProvider;
    public final javax.inject.Provider<SessionInfo> clockProvider;
    public final javax.inject.Provider<IAccountBalancesProvider> accountBalancesProvider;

    public MibAuthenticationProviderFactory(javax.inject.Provider<LoginFlowApi> loginFlowApiProvider, javax.inject.Provider<ErrorLogger> sessionProvider, javax.inject.Provider<ThrowingConsumer> cryptoProvider, javax.inject.Provider<AccountRepository> deviceProvider, javax.inject.Provider<DispatcherProvider> configProvider, javax.inject.Provider<FeatureFlagProvider> storageProvider, javax.inject.Provider<StringCodec> networkProvider, javax.inject.Provider<NetguardProvider> pingProvider, javax.inject.Provider<ClockProvider> balanceProvider, javax.inject.Provider<SettingsStore> accountProvider, javax.inject.Provider<EventLogger> tokenProvider, javax.inject.Provider<SessionInfo> clockProvider, javax.inject.Provider<IAccountBalancesProvider> accountBalancesProvider) {
        this.loginFlowApiProvider = loginFlowApiProvider;
        this.sessionProvider = sessionProvider;
        this.cryptoProvider = cryptoProvider;
        this.deviceProvider = deviceProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.pingProvider = pingProvider;
        this.balanceProvider = balanceProvider;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
        this.clockProvider = clockProvider;
        this.accountBalancesProvider = accountBalancesProvider;
    }

    /**
     * Every call fetches each dependency through its own get() and builds a new
     * MIBAuthenticationProvider. Nothing is cached here.
     */
    @Override
    public final Object get() {
        LoginFlowApi loginFlowApi = this.loginFlowApiProvider.get();
        ErrorLogger errorLogger = this.sessionProvider.get();
        ThrowingConsumer throwingConsumer = this.cryptoProvider.get();
        AccountRepository accountRepository = this.deviceProvider.get();
        DispatcherProvider dispatcherProvider = this.configProvider.get();
        FeatureFlagProvider featureFlagProvider = this.storageProvider.get();
        StringCodec stringCodec = this.networkProvider.get();
        NetguardProvider netguardProvider = this.pingProvider.get();
        ClockProvider clockProvider = this.balanceProvider.get();
        SettingsStore settingsStore = this.accountProvider.get();
        EventLogger eventLogger = this.tokenProvider.get();
        SessionInfo sessionInfo = this.clockProvider.get();
        IAccountBalancesProvider iAccountBalancesProvider = this.accountBalancesProvider.get();
        // The argument order must match the MIBAuthenticationProvider constructor. If you reorder
        // the fields or locals, check each position by type, not by field name.
        return new MIBAuthenticationProvider(loginFlowApi, errorLogger, throwingConsumer, accountRepository, dispatcherProvider, (LaunchDarklyProvider) featureFlagProvider, stringCodec, netguardProvider, clockProvider, settingsStore, eventLogger, sessionInfo, iAccountBalancesProvider);
    }
}
