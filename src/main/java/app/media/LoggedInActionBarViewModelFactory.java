/*
 * Builds BNZLoggedInActionBarViewModel instances from eight injected providers. The constructor
 * only stores the providers, and each get() call resolves every one of them and passes the results
 * to a new view model. Because the class implements the raw Provider type, get() returns Object
 * and callers must cast the result.
 */
package app.media;

import android.app.Application;

import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.navigation2.NavigationActions;
import app.playback.PlaybackTimer;
import app.session4.SessionStateListener;
import accounts3.AccountRepository;
import app.logging3.ErrorLogger;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel;

public final class LoggedInActionBarViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<NavigationActions> navigationActionsProvider;
  public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
  public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
  public final javax.inject.Provider<PlaybackTimer> playbackTimerProvider;
  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
  public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
  public final javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider;

  /**
   * Stores the providers without resolving or checking them. A null provider fails with a
   * NullPointerException only when get() reaches it.
   */
  public LoggedInActionBarViewModelFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<NavigationActions> navigationActionsProvider,
      javax.inject.Provider<SessionStateListener> sessionStateListenerProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<PlaybackTimer> playbackTimerProvider,
      javax.inject.Provider<AndroidFacade> androidFacadeProvider,
      javax.inject.Provider<ErrorLogger> errorLoggerProvider,
      javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider
  ) {
    this.application = application;
    this.navigationActionsProvider = navigationActionsProvider;
    this.sessionStateListenerProvider = sessionStateListenerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.playbackTimerProvider = playbackTimerProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.featureModulesProviderProvider = featureModulesProviderProvider;
  }

  /**
   * Resolves the providers in field order, which must match the parameter order of the view model
   * constructor. Each call constructs a new view model; whether the dependencies are shared
   * between calls depends on how each provider is bound.
   */
  @Override
  public final Object get() {
    return new BNZLoggedInActionBarViewModel(
      application.get(),
      navigationActionsProvider.get(),
      sessionStateListenerProvider.get(),
      accountRepositoryProvider.get(),
      playbackTimerProvider.get(),
      androidFacadeProvider.get(),
      errorLoggerProvider.get(),
      featureModulesProviderProvider.get()
    );
  }
}
