package app.melvavo;

import accounts3.AccountRepository;

import app.auth.codec.TokenCodec;
import app.clock2.ClockProvider;
import app.feature.FeatureFlags;
import app.logging3.ErrorLogger;
import app.prefs.EncryptedPreferences;
import app.prefs.PreferenceStore;
import app.screen.ScreenActions;
import app.session4.SessionStateListener;
import app.text3.TextProvider;

import javax.inject.Provider;

import legacy.LegacyMarker;

/**
 * Builds a new NetguardTokenStore on every get(). Whether its dependencies are shared or fresh
 * depends on each provider passed in.
 */
public final class StartupComponentFactory implements Provider {
    public final Provider<EncryptedPreferences> sessionStoreProvider;

    public final Provider<PreferenceStore> preferencesProvider;

    public final Provider<ErrorLogger> configProvider;

    public final Provider<FeatureFlags> networkProvider;
    public final Provider<TextProvider> notificationProvider;
    public final Provider<LegacyMarker> logTagProvider;

    public final Provider<SessionStateListener> analyticsProvider;
    public final Provider<ScreenActions> loggerProvider;

    public final Provider<ClockProvider> clockProvider;
    public final Provider<TokenCodec> uuidProvider;

    public final Provider<AccountRepository> sessionProvider;

    /**
     * The generic type of each parameter, not its name, says what it supplies. The parameters are
     * wired in order to the matching NetguardTokenStore arguments.
     */
    public StartupComponentFactory(Provider<EncryptedPreferences> sessionStoreProvider, Provider<PreferenceStore> preferencesProvider, Provider<ErrorLogger> configProvider, Provider<FeatureFlags> networkProvider, Provider<TextProvider> notificationProvider, Provider<LegacyMarker> logTagProvider, Provider<SessionStateListener> analyticsProvider, Provider<ScreenActions> loggerProvider, Provider<ClockProvider> clockProvider, Provider<TokenCodec> uuidProvider, Provider<AccountRepository> sessionProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.notificationProvider = notificationProvider;
        this.logTagProvider = logTagProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
        this.clockProvider = clockProvider;
        this.uuidProvider = uuidProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // All eleven providers are resolved on each call, in the same order as the constructor
        // arguments the store expects.
        EncryptedPreferences sessionStore = this.sessionStoreProvider.get();
        PreferenceStore preferences = this.preferencesProvider.get();
        ErrorLogger config = this.configProvider.get();
        FeatureFlags network = this.networkProvider.get();
        TextProvider notification = this.notificationProvider.get();
        LegacyMarker logTag = this.logTagProvider.get();
        SessionStateListener analytics = this.analyticsProvider.get();
        ScreenActions logger = this.loggerProvider.get();
        ClockProvider clock = this.clockProvider.get();
        TokenCodec uuid = this.uuidProvider.get();
        AccountRepository session = this.sessionProvider.get();

        return new NetguardTokenStore(sessionStore, preferences, config, network, notification, logTag, analytics, logger, clock, uuid, session);
    }
}
