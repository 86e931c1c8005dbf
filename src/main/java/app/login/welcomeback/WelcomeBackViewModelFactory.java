/*
 * Builds WelcomeBackViewModel instances on demand for dependency injection. The constructor only
 * stores twenty-six providers, one per dependency type, and resolves none of them. Each get call
 * then asks every provider for a value, left to right, and passes the results in that same order
 * to a new WelcomeBackViewModel. Nothing is cached here, so whether two view models share a
 * dependency depends only on the provider that supplies it.
 */
package app.login.welcomeback;

import android.app.Application;

import accounts3.AccountRepository;
import auth.ping.AuthService;
import auth.ping.SecureAuthService;
import app.balance.AlvoLix;
import biometric.BiometricManagerProvider;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.android.AndroidFacade;
import app.launchdarkly.LaunchDarklyProvider;
import app.intent.FeatureModulesProvider;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import logout.LogoutProvider;
import authentication.AuthenticationMaintenanceProvider;
import app.auth.codec.NetguardProvider;
import app.playback.PlaybackTimer;
import app.prefs.PreferenceStore;
import releasecontrol.ReleaseControlProvider;
import app.navigation2.NavigationActions;
import app.screen.ScreenActions;
import app.session2.CredentialGate;
import app.session2.SessionStore;
import app.session4.SessionStateListener;
import app.preferences2.SettingsStore;
import app.util.status.StatusSource;
import app.threading.MainThreadDispatcher;

public final class WelcomeBackViewModelFactory implements Provider {

  /**
   * Each field is a Provider of a distinct type, kept in the same order as the arguments passed in
   * get, which keeps the two lists easy to compare when a dependency is added or removed.
   */
  public final Provider<Application> applicationProvider;
  public final Provider<ScreenActions> screenActionsProvider;
  public final Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProvider;
  public final Provider<AccountRepository> accountRepositoryProvider;
  public final Provider<LogoutProvider> logoutProvider;
  public final Provider<AuthService> authServiceProvider;
  public final Provider<SecureAuthService> secureAuthServiceProvider;
  public final Provider<NetguardProvider> netguardProvider;
  public final Provider<PreferenceStore> preferenceStoreProvider;
  public final Provider<DispatcherProvider> dispatcherProvider;
  public final Provider<NavigationActions> navigationActionsProvider;
  public final Provider<SessionStateListener> sessionStateListenerProvider;
  public final Provider<CredentialGate> credentialGateProvider;
  public final Provider<BiometricManagerProvider> biometricManagerProvider;
  public final Provider<ClockProvider> clockProvider;
  public final Provider<AlvoLix> alvoLixProvider;
  public final Provider<SessionStore> sessionStoreProvider;
  public final Provider<PlaybackTimer> playbackTimerProvider;
  public final Provider<ReleaseControlProvider> releaseControlProvider;
  public final Provider<FeatureModulesProvider> featureModulesProvider;
  public final Provider<StatusSource> statusSourceProvider;
  public final Provider<LaunchDarklyProvider> launchDarklyProvider;
  public final Provider<AndroidFacade> androidFacadeProvider;
  public final Provider<SettingsStore> settingsStoreProvider;
  public final Provider<ErrorLogger> errorLoggerProvider;
  public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;

  /**
   * Stores each provider as given, without calling it. Because every parameter is a Provider with
   * a different type argument, passing two of them in swapped positions fails to compile rather
   * than wiring in the wrong dependency.
   */
  public WelcomeBackViewModelFactory(Provider<Application> applicationProvider, Provider<ScreenActions> screenActionsProvider, Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<LogoutProvider> logoutProvider, Provider<AuthService> authServiceProvider, Provider<SecureAuthService> secureAuthServiceProvider, Provider<NetguardProvider> netguardProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<NavigationActions> navigationActionsProvider, Provider<SessionStateListener> sessionStateListenerProvider, Provider<CredentialGate> credentialGateProvider, Provider<BiometricManagerProvider> biometricManagerProvider, Provider<ClockProvider> clockProvider, Provider<AlvoLix> alvoLixProvider, Provider<SessionStore> sessionStoreProvider, Provider<PlaybackTimer> playbackTimerProvider, Provider<ReleaseControlProvider> releaseControlProvider, Provider<FeatureModulesProvider> featureModulesProvider, Provider<StatusSource> statusSourceProvider, Provider<LaunchDarklyProvider> launchDarklyProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<SettingsStore> settingsStoreProvider, Provider<ErrorLogger> errorLoggerProvider, Provider<MainThreadDispatcher> mainThreadDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.screenActionsProvider = screenActionsProvider;
    this.authenticationMaintenanceProvider = authenticationMaintenanceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.logoutProvider = logoutProvider;
    this.authServiceProvider = authServiceProvider;
    this.secureAuthServiceProvider = secureAuthServiceProvider;
    this.netguardProvider = netguardProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigationActionsProvider = navigationActionsProvider;
    this.sessionStateListenerProvider = sessionStateListenerProvider;
    this.credentialGateProvider = credentialGateProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.clockProvider = clockProvider;
    this.alvoLixProvider = alvoLixProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.playbackTimerProvider = playbackTimerProvider;
    this.releaseControlProvider = releaseControlProvider;
    this.featureModulesProvider = featureModulesProvider;
    this.statusSourceProvider = statusSourceProvider;
    this.launchDarklyProvider = launchDarklyProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
  }

  /**
   * Returns Object because the class implements the raw Provider type, so callers cast to
   * WelcomeBackViewModel. Java evaluates the arguments left to right, so the application provider
   * is queried first and the main-thread dispatcher provider last; if any provider throws, no view
   * model is built and the providers already called are not undone.
   */
  @Override
  public final Object get() {
    // A new view model is created on every call; adding a dependency means adding a field, a
    // constructor parameter and an argument here, all in matching positions.
    return new WelcomeBackViewModel(applicationProvider.get(), screenActionsProvider.get(), authenticationMaintenanceProvider.get(), accountRepositoryProvider.get(), logoutProvider.get(), authServiceProvider.get(), secureAuthServiceProvider.get(), netguardProvider.get(), preferenceStoreProvider.get(), dispatcherProvider.get(), navigationActionsProvider.get(), sessionStateListenerProvider.get(), credentialGateProvider.get(), biometricManagerProvider.get(), clockProvider.get(), alvoLixProvider.get(), sessionStoreProvider.get(), playbackTimerProvider.get(), releaseControlProvider.get(), featureModulesProvider.get(), statusSourceProvider.get(), launchDarklyProvider.get(), androidFacadeProvider.get(), settingsStoreProvider.get(), errorLoggerProvider.get(), mainThreadDispatcherProvider.get());
  }
}
