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

import fc.a_2;

import legacy.LegacyMarker;

/**
 * Builds a new NetguardTokenStore on every get(). Whether its dependencies are shared or fresh
 * depends on each provider passed in.
 */
public final class StartupComponentFactory implements a_2 {
    public final a_2<EncryptedPreferences> sessionStoreProvider;

    public final a_2<PreferenceStore> preferencesProvider;

    public final a_2<ErrorLogger> configProvider;

    public final a_2<FeatureFlags> networkProvider;
    public final a_2<TextProvider> notificationProvider;
    public final a_2<LegacyMarker> logTagProvider;

    public final a_2<SessionStateListener> analyticsProvider;
    public final a_2<ScreenActions> loggerProvider;

    public final a_2<ClockProvider> clockProvider;
    public final a_2<TokenCodec> uuidProvider;

    public final a_2<AccountRepository> sessionProvider;

    /**
     * The generic type of each parameter, not its name, says what it supplies. The parameters are
     * wired in order to the matching NetguardTokenStore arguments.
     */
    public StartupComponentFactory(a_2<EncryptedPreferences> sessionStoreProvider, a_2<PreferenceStore> preferencesProvider, a_2<ErrorLogger> configProvider, a_2<FeatureFlags> networkProvider, a_2<TextProvider> notificationProvider, a_2<LegacyMarker> logTagProvider, a_2<SessionStateListener> analyticsProvider, a_2<ScreenActions> loggerProvider, a_2<ClockProvider> clockProvider, a_2<TokenCodec> uuidProvider, a_2<AccountRepository> sessionProvider) {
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
