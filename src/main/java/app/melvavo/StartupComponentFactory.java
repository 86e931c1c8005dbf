/*
 * Builds a NetguardTokenStore each time get is called. It draws on eleven injected providers
 * covering encrypted and plain preferences, error logging, feature flags, text, a legacy marker,
 * session state, screen actions, clock, token codec and account repository. The constructor only
 * stores providers, so nothing is resolved until get runs. Each get asks every provider once, in
 * declaration order, and passes the values to the store's constructor in that same order.
 */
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

public final class StartupComponentFactory implements Provider {
    public final Provider<EncryptedPreferences> encryptedPreferencesProvider;

    public final Provider<PreferenceStore> preferencesProvider;

    public final Provider<ErrorLogger> errorLoggerProvider;

    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<TextProvider> textProviderProvider;
    public final Provider<LegacyMarker> legacyMarkerProvider;

    public final Provider<SessionStateListener> sessionStateListenerProvider;
    public final Provider<ScreenActions> screenActionsProvider;

    public final Provider<ClockProvider> clockProvider;
    public final Provider<TokenCodec> tokenCodecProvider;

    public final Provider<AccountRepository> accountRepositoryProvider;

    /**
     * Only providers are kept here. Creating this factory therefore triggers no dependency
     * creation, and errors inside a provider show up only when get is called.
     */
    public StartupComponentFactory(Provider<EncryptedPreferences> encryptedPreferencesProvider, Provider<PreferenceStore> preferencesProvider, Provider<ErrorLogger> errorLoggerProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<TextProvider> textProviderProvider, Provider<LegacyMarker> legacyMarkerProvider, Provider<SessionStateListener> sessionStateListenerProvider, Provider<ScreenActions> screenActionsProvider, Provider<ClockProvider> clockProvider, Provider<TokenCodec> tokenCodecProvider, Provider<AccountRepository> accountRepositoryProvider) {
        this.encryptedPreferencesProvider = encryptedPreferencesProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.textProviderProvider = textProviderProvider;
        this.legacyMarkerProvider = legacyMarkerProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.screenActionsProvider = screenActionsProvider;
        this.clockProvider = clockProvider;
        this.tokenCodecProvider = tokenCodecProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The local variable names do not describe their types, for example config holds the
        // ErrorLogger. Only the position in the constructor call below ties each value to its
        // parameter.
        EncryptedPreferences sessionStore = this.encryptedPreferencesProvider.get();
        PreferenceStore preferences = this.preferencesProvider.get();
        ErrorLogger config = this.errorLoggerProvider.get();
        FeatureFlags network = this.featureFlagsProvider.get();
        TextProvider notification = this.textProviderProvider.get();
        LegacyMarker logTag = this.legacyMarkerProvider.get();
        SessionStateListener analytics = this.sessionStateListenerProvider.get();
        ScreenActions logger = this.screenActionsProvider.get();
        // If a provider throws, the providers after it in this sequence are not called and no
        // store is created.
        ClockProvider clock = this.clockProvider.get();
        TokenCodec uuid = this.tokenCodecProvider.get();
        AccountRepository session = this.accountRepositoryProvider.get();

        // The arguments are positional, so any change to the NetguardTokenStore constructor's
        // parameter order must be repeated here.
        return new NetguardTokenStore(sessionStore, preferences, config, network, notification, logTag, analytics, logger, clock, uuid, session);
    }
}
