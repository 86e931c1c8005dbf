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

/**
 * Creates a new logged-in action bar view model on every get call, resolving each dependency from
 * its provider at that moment.
 */
public final class LoggedInActionBarViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<NavigationActions> loggedInProvider;
  public final javax.inject.Provider<SessionStateListener> accountProvider;
  public final javax.inject.Provider<AccountRepository> sessionProvider;
  public final javax.inject.Provider<PlaybackTimer> settingsProvider;
  public final javax.inject.Provider<AndroidFacade> dataProvider;
  public final javax.inject.Provider<ErrorLogger> eventProvider;
  public final javax.inject.Provider<FeatureModulesProvider> analyticsProvider;

  /**
   * Providers are stored unresolved; no dependency is fetched until get is called.
   */
  public LoggedInActionBarViewModelFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<NavigationActions> loggedInProvider,
      javax.inject.Provider<SessionStateListener> accountProvider,
      javax.inject.Provider<AccountRepository> sessionProvider,
      javax.inject.Provider<PlaybackTimer> settingsProvider,
      javax.inject.Provider<AndroidFacade> dataProvider,
      javax.inject.Provider<ErrorLogger> eventProvider,
      javax.inject.Provider<FeatureModulesProvider> analyticsProvider
  ) {
    this.application = application;
    this.loggedInProvider = loggedInProvider;
    this.accountProvider = accountProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.dataProvider = dataProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow constructor order. Match each provider to a parameter by its type
    // parameter, not by its field name, when reordering.
    return new BNZLoggedInActionBarViewModel(
      application.get(),
      loggedInProvider.get(),
      accountProvider.get(),
      sessionProvider.get(),
      settingsProvider.get(),
      dataProvider.get(),
      eventProvider.get(),
      analyticsProvider.get()
    );
  }
}
