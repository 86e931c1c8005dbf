package auth.ping;

import accounts3.AccountRepository;
import app.actions.ThrowingConsumer;
import app.auth.codec.NetguardProvider;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.crypto2.StringCodec;
import app.featureflags.FeatureFlagProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.network3.SessionInfo;
import app.preferences2.SettingsStore;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;

/**
 * Field names do not match what they hold. For example, sessionProvider yields the ErrorLogger and
 * clockProvider yields the SessionInfo. Trust the types, not the names.
 */
public final class MibAuthenticationProviderFactory implements fc.a_2 {
    public final fc.a_2<LoginFlowApi> loginFlowApiProvider;
    public final fc.a_2<ErrorLogger> sessionProvider;
    public final fc.a_2<ThrowingConsumer> cryptoProvider;
    public final fc.a_2<AccountRepository> deviceProvider;
    public final fc.a_2<DispatcherProvider> configProvider;
    public final fc.a_2<FeatureFlagProvider> storageProvider;
    public final fc.a_2<StringCodec> networkProvider;
    public final fc.a_2<NetguardProvider> pingProvider;
    public final fc.a_2<ClockProvider> balanceProvider;
    public final fc.a_2<SettingsStore> accountProvider;
    public final fc.a_2<EventLogger> tokenProvider;
    public final fc.a_2<SessionInfo> clockProvider;
    public final fc.a_2<IAccountBalancesProvider> accountBalancesProvider;

    public MibAuthenticationProviderFactory(fc.a_2<LoginFlowApi> loginFlowApiProvider, fc.a_2<ErrorLogger> sessionProvider, fc.a_2<ThrowingConsumer> cryptoProvider, fc.a_2<AccountRepository> deviceProvider, fc.a_2<DispatcherProvider> configProvider, fc.a_2<FeatureFlagProvider> storageProvider, fc.a_2<StringCodec> networkProvider, fc.a_2<NetguardProvider> pingProvider, fc.a_2<ClockProvider> balanceProvider, fc.a_2<SettingsStore> accountProvider, fc.a_2<EventLogger> tokenProvider, fc.a_2<SessionInfo> clockProvider, fc.a_2<IAccountBalancesProvider> accountBalancesProvider) {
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
        return new MIBAuthenticationProvider(loginFlowApi, errorLogger, throwingConsumer, accountRepository, dispatcherProvider, featureFlagProvider, stringCodec, netguardProvider, clockProvider, settingsStore, eventLogger, sessionInfo, iAccountBalancesProvider);
    }
}
