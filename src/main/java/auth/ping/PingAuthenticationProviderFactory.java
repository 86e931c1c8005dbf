/*
 * Builds a new PingAuthenticationProvider on each get() call from thirteen injected providers. The
 * constructor stores the providers without calling them. get() fetches one value from each and
 * passes them on positionally, so dependencies are resolved only when get() runs. The
 * SessionExchangeApi and AuthService interfaces declared alongside are among the supplied
 * dependencies.
 */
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

public final class PingAuthenticationProviderFactory implements javax.inject.Provider {
    /**
     * All thirteen fields are final and set once by the constructor; nothing else writes them.
     */
    public final javax.inject.Provider<ChangePasswordApi> changePasswordApiProvider;
    public final javax.inject.Provider<StringCodec> stringCodecProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;
    /**
     * Supplies the Retrofit call that sends an Authorization header and receives a
     * SessionExchangeResponse.
     */
    public final javax.inject.Provider<SessionExchangeApi> sessionExchangeApiProvider;
    /**
     * Supplies the suspend-style AuthService whose calls report through
     * AuthenticationResponseWrapper.
     */
    public final javax.inject.Provider<AuthService> authServiceProvider;
    public final javax.inject.Provider<SessionStore> sessionStoreProvider;
    public final javax.inject.Provider<CookieStorage> cookieStorageProvider;
    public final javax.inject.Provider<SecureStore> secureStoreProvider;
    public final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    public final javax.inject.Provider<ByteSink> byteSinkProvider;
    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    /**
     * Declared as the general FeatureFlagProvider, yet get() casts the value to
     * LaunchDarklyProvider.
     */
    public final javax.inject.Provider<FeatureFlagProvider> featureFlagProviderProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    /**
     * Parameter order matches the field order, which is also the order in which get() fetches and
     * passes the values.
     */
    public PingAuthenticationProviderFactory(javax.inject.Provider<ChangePasswordApi> changePasswordApiProvider, javax.inject.Provider<StringCodec> stringCodecProvider, javax.inject.Provider<AppConfig> appConfigProvider, javax.inject.Provider<SessionExchangeApi> sessionExchangeApiProvider, javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<SessionStore> sessionStoreProvider, javax.inject.Provider<CookieStorage> cookieStorageProvider, javax.inject.Provider<SecureStore> secureStoreProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<ByteSink> byteSinkProvider, javax.inject.Provider<ErrorLogger> errorLoggerProvider, javax.inject.Provider<FeatureFlagProvider> featureFlagProviderProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
        this.changePasswordApiProvider = changePasswordApiProvider;
        this.stringCodecProvider = stringCodecProvider;
        this.appConfigProvider = appConfigProvider;
        this.sessionExchangeApiProvider = sessionExchangeApiProvider;
        this.authServiceProvider = authServiceProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.cookieStorageProvider = cookieStorageProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.byteSinkProvider = byteSinkProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.featureFlagProviderProvider = featureFlagProviderProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    /**
     * No value is cached: each call asks every provider again and builds a separate
     * PingAuthenticationProvider, so any sharing comes from how the providers themselves are
     * bound.
     */
    @Override
    public final Object get() {
        // Fetching happens in argument order; a provider that throws stops construction before any
        // later provider is asked.
        ChangePasswordApi changePasswordApi = this.changePasswordApiProvider.get();
        StringCodec stringCodec = this.stringCodecProvider.get();
        AppConfig appConfig = this.appConfigProvider.get();
        SessionExchangeApi sessionExchangeApi = this.sessionExchangeApiProvider.get();
        AuthService authService = this.authServiceProvider.get();
        SessionStore sessionStore = this.sessionStoreProvider.get();
        CookieStorage cookieStorage = this.cookieStorageProvider.get();
        SecureStore secureStore = this.secureStoreProvider.get();
        PreferenceStore preferenceStore = this.preferenceStoreProvider.get();
        ByteSink byteSink = this.byteSinkProvider.get();
        ErrorLogger errorLogger = this.errorLoggerProvider.get();
        // This value is passed cast to LaunchDarklyProvider, so a binding to any other
        // FeatureFlagProvider implementation throws ClassCastException on every get() call.
        FeatureFlagProvider featureFlagProvider = this.featureFlagProviderProvider.get();
        AccountRepository accountRepository = this.accountRepositoryProvider.get();
        // The argument order must match the PingAuthenticationProvider constructor position by
        // position.
        return new PingAuthenticationProvider(changePasswordApi, stringCodec, appConfig, sessionExchangeApi, authService, sessionStore, cookieStorage, secureStore, preferenceStore, byteSink, errorLogger, (LaunchDarklyProvider) featureFlagProvider, accountRepository);
    }
}
