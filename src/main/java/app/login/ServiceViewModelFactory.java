/*
 * Builds a WelcomeViewModel from sixteen injected providers. Creating the factory only stores the
 * providers. get() resolves them one at a time into locals, in field order, and passes all sixteen
 * instances by position to the WelcomeViewModel constructor. Each get() call yields a new view
 * model, and whether the dependencies inside it are new or shared is up to each provider.
 * WelcomeViewModel is used without an import, so it is resolved from this package.
 */
package app.login;

import android.app.Application;

import javax.inject.Provider;

import app.screen.ScreenActions;
import app.session4.SessionStateListener;
import accounts3.AccountRepository;
import app.navigation2.NavigationActions;
import app.auth.codec.NetguardProvider;
import logout.LogoutProvider;
import releasecontrol.ReleaseControlProvider;
import app.intent.FeatureModulesProvider;
import app.network3.SessionInfo;
import app.util.status.StatusSource;
import app.launchdarkly.LaunchDarklyProvider;
import app.android.AndroidFacade;
import app.prefs.PreferenceStore;
import app.prefs.EncryptedPreferences;
import app.logging3.ErrorLogger;

/**
 * This is the raw Provider type: get() returns Object, so callers cast it to WelcomeViewModel.
 */
public final class ServiceViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<ScreenActions> screenActions;
    public final Provider<SessionStateListener> sessionStateListener;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<NavigationActions> navigationActions;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<LogoutProvider> logoutProvider;
    public final Provider<ReleaseControlProvider> releaseControlProvider;
    public final Provider<FeatureModulesProvider> featureModulesProvider;
    public final Provider<SessionInfo> sessionInfo;
    public final Provider<StatusSource> statusSource;
    public final Provider<LaunchDarklyProvider> launchDarklyProvider;
    public final Provider<AndroidFacade> androidFacade;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<EncryptedPreferences> encryptedPreferences;
    /**
     * The fields are public and final, and are only read in get().
     */
    public final Provider<ErrorLogger> errorLogger;

    /**
     * Binding is by position and type, not by name.
     */
    public ServiceViewModelFactory(Provider<Application> application, Provider<ScreenActions> screenActions, Provider<SessionStateListener> sessionStateListener, Provider<AccountRepository> accountRepository, Provider<NavigationActions> navigationActions, Provider<NetguardProvider> netguardProvider, Provider<LogoutProvider> logoutProvider, Provider<ReleaseControlProvider> releaseControlProvider, Provider<FeatureModulesProvider> featureModulesProvider, Provider<SessionInfo> sessionInfo, Provider<StatusSource> statusSource, Provider<LaunchDarklyProvider> launchDarklyProvider, Provider<AndroidFacade> androidFacade, Provider<PreferenceStore> preferenceStore, Provider<EncryptedPreferences> encryptedPreferences, Provider<ErrorLogger> errorLogger) {
        this.application = application;
        this.screenActions = screenActions;
        this.sessionStateListener = sessionStateListener;
        this.accountRepository = accountRepository;
        this.navigationActions = navigationActions;
        this.netguardProvider = netguardProvider;
        this.logoutProvider = logoutProvider;
        this.releaseControlProvider = releaseControlProvider;
        this.featureModulesProvider = featureModulesProvider;
        this.sessionInfo = sessionInfo;
        this.statusSource = statusSource;
        this.launchDarklyProvider = launchDarklyProvider;
        this.androidFacade = androidFacade;
        this.preferenceStore = preferenceStore;
        this.encryptedPreferences = encryptedPreferences;
        this.errorLogger = errorLogger;
    }

    @Override // inject.Provider
    public final Object get() {
        // Locals are filled in the same order that Java's left-to-right argument evaluation would
        // use, so this step does not change the provider call order.
        Application application = this.application.get();
        ScreenActions screenActions = this.screenActions.get();
        SessionStateListener sessionStateListener = this.sessionStateListener.get();
        AccountRepository accountRepository = this.accountRepository.get();
        NavigationActions navigationActions = this.navigationActions.get();
        NetguardProvider netguardProvider = this.netguardProvider.get();
        LogoutProvider logoutProvider = this.logoutProvider.get();
        ReleaseControlProvider releaseControlProvider = this.releaseControlProvider.get();
        FeatureModulesProvider featureModulesProvider = this.featureModulesProvider.get();
        SessionInfo sessionInfo = this.sessionInfo.get();
        StatusSource statusSource = this.statusSource.get();
        LaunchDarklyProvider launchDarklyProvider = this.launchDarklyProvider.get();
        AndroidFacade androidFacade = this.androidFacade.get();
        PreferenceStore preferenceStore = this.preferenceStore.get();
        EncryptedPreferences encryptedPreferences = this.encryptedPreferences.get();
        // A provider that throws ends get() early: earlier providers have already run, no view
        // model is built, and the exception reaches the caller.
        ErrorLogger errorLogger = this.errorLogger.get();
        // All sixteen argument types differ, so a misordered argument fails to compile unless the
        // WelcomeViewModel parameter at that position also accepts the type. Adding a dependency
        // means changing the constructor, the field, the local and this call together.
        return new WelcomeViewModel(application, screenActions, sessionStateListener, accountRepository, navigationActions, netguardProvider, logoutProvider, releaseControlProvider, featureModulesProvider, sessionInfo, statusSource, launchDarklyProvider, androidFacade, preferenceStore, encryptedPreferences, errorLogger);
    }
}
