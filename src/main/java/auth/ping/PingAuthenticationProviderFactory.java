package auth.ping;

import accounts3.AccountRepository;
import app.changepassword2.ChangePasswordApi;
import app.config.AppConfig;
import app.crypto2.ByteSink;
import app.crypto2.StringCodec;
import app.featureflags.FeatureFlagProvider;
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
public final class PingAuthenticationProviderFactory implements fc.a_2 {
    public final fc.a_2<ChangePasswordApi> loginStateProvider;
    public final fc.a_2<StringCodec> sessionProvider;
    public final fc.a_2<AppConfig> httpClientProvider;
    public final fc.a_2<SessionExchangeApi> mibProvider;
    public final fc.a_2<AuthService> authServiceProvider;
    public final fc.a_2<SessionStore> tokenProvider;
    public final fc.a_2<CookieStorage> exchangeProvider;
    public final fc.a_2<SecureStore> utilProvider;
    public final fc.a_2<PreferenceStore> pingProvider;
    public final fc.a_2<ByteSink> eventProvider;
    public final fc.a_2<ErrorLogger> accountProvider;
    public final fc.a_2<FeatureFlagProvider> cryptoProvider;
    public final fc.a_2<AccountRepository> configProvider;

    public PingAuthenticationProviderFactory(fc.a_2<ChangePasswordApi> loginStateProvider, fc.a_2<StringCodec> sessionProvider, fc.a_2<AppConfig> httpClientProvider, fc.a_2<SessionExchangeApi> mibProvider, fc.a_2<AuthService> authServiceProvider, fc.a_2<SessionStore> tokenProvider, fc.a_2<CookieStorage> exchangeProvider, fc.a_2<SecureStore> utilProvider, fc.a_2<PreferenceStore> pingProvider, fc.a_2<ByteSink> eventProvider, fc.a_2<ErrorLogger> accountProvider, fc.a_2<FeatureFlagProvider> cryptoProvider, fc.a_2<AccountRepository> configProvider) {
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
        return new PingAuthenticationProvider(changePasswordApi, stringCodec, appConfig, sessionExchangeApi, authService, sessionStore, cookieStorage, secureStore, preferenceStore, byteSink, errorLogger, featureFlagProvider, accountRepository);
    }
}
