package auth.ping;

import accounts3.AccountRepository;
import app.changepassword2.ChangePasswordApi;
import app.config.AppConfig;
import app.crypto2.ByteSink;
import app.crypto2.StringCodec;
import flags.FeatureFlagProvider;
import app.launchdarkly.LaunchDarklyProvider;
import app.logging3.ErrorLogger;
import app.network3.CookieStorage;
import app.prefs.PreferenceStore;
import app.session2.SessionStore;
import nz.co.belretro.droidbanking.util.SecureStore;

/**
 * Field names do not match what they hold. For example, loginStateProvider yields the
 * ChangePasswordApi, mibProvider yields the SessionExchangeApi and configProvider yields the
 * AccountRepository. Trust the types, not the names.
 */
public final class PingAuthenticationProviderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ChangePasswordApi> loginStateProvider;
    public final javax.inject.Provider<StringCodec> sessionProvider;
    public final javax.inject.Provider<AppConfig> httpClientProvider;
    public final javax.inject.Provider<SessionExchangeApi> mibProvider;
    public final javax.inject.Provider<AuthService> authServiceProvider;
    public final javax.inject.Provider<SessionStore> tokenProvider;
    public final javax.inject.Provider<CookieStorage> exchangeProvider;
    public final javax.inject.Provider<SecureStore> utilProvider;
    public final javax.inject.Provider<PreferenceStore> pingProvider;
    public final javax.inject.Provider<ByteSink> eventProvider;
    public final javax.inject.Provider<ErrorLogger> accountProvider;
    public final javax.inject.Provider<FeatureFlagProvider> cryptoProvider;
    public final javax.inject.Provider<AccountRepository> configProvider;

    public PingAuthenticationProviderFactory(javax.inject.Provider<ChangePasswordApi> loginStateProvider, javax.inject.Provider<StringCodec> sessionProvider, javax.inject.Provider<AppConfig> httpClientProvider, javax.inject.Provider<SessionExchangeApi> mibProvider, javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<SessionStore> tokenProvider, javax.inject.Provider<CookieStorage> exchangeProvider, javax.inject.Provider<SecureStore> utilProvider, javax.inject.Provider<PreferenceStore> pingProvider, javax.inject.Provider<ByteSink> eventProvider, javax.inject.Provider<ErrorLogger> accountProvider, javax.inject.Provider<FeatureFlagProvider> cryptoProvider, javax.inject.Provider<AccountRepository> configProvider) {
        this.loginStateProvider = loginStateProvider;
        this.sessionProvider = sessionProvider;
        this.httpClientProvider = httpClientProvider;
        this.mibProvider = mibProvider;
        this.authServiceProvider = authServiceProvider;
        this.tokenProvider = tokenProvider;
        this.exchangeProvider = exchangeProvider;
        this.utilProvider = utilProvider;
        this.pingProvider = pingProvider;
        this.eventProvider = eventProvider;
        this.accountProvider = accountProvider;
        this.cryptoProvider = cryptoProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every call fetches each dependency through its own get() and returns a new
     * PingAuthenticationProvider. Nothing is cached here.
     */
    @Override
    public final Object get() {
        ChangePasswordApi changePasswordApi = this.loginStateProvider.get();
        StringCodec stringCodec = this.sessionProvider.get();
        AppConfig appConfig = this.httpClientProvider.get();
        SessionExchangeApi sessionExchangeApi = this.mibProvider.get();
        AuthService authService = this.authServiceProvider.get();
        SessionStore sessionStore = this.tokenProvider.get();
        CookieStorage cookieStorage = this.exchangeProvider.get();
        SecureStore secureStore = this.utilProvider.get();
        PreferenceStore preferenceStore = this.pingProvider.get();
        ByteSink byteSink = this.eventProvider.get();
        ErrorLogger errorLogger = this.accountProvider.get();
        FeatureFlagProvider featureFlagProvider = this.cryptoProvider.get();
        AccountRepository accountRepository = this.configProvider.get();
        // The argument order must match the PingAuthenticationProvider constructor position by
        // position. When reordering, match by type, because the field names point elsewhere.
        return new PingAuthenticationProvider(changePasswordApi, stringCodec, appConfig, sessionExchangeApi, authService, sessionStore, cookieStorage, secureStore, preferenceStore, byteSink, errorLogger, (LaunchDarklyProvider) featureFlagProvider, accountRepository);
    }
}
