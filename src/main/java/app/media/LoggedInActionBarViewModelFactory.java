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
public final class LoggedInActionBarViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<NavigationActions> loggedInProvider;
  public final fc.a_2<SessionStateListener> accountProvider;
  public final fc.a_2<AccountRepository> sessionProvider;
  public final fc.a_2<PlaybackTimer> settingsProvider;
  public final fc.a_2<AndroidFacade> dataProvider;
  public final fc.a_2<ErrorLogger> eventProvider;
  public final fc.a_2<FeatureModulesProvider> analyticsProvider;

  /**
   * Providers are stored unresolved; no dependency is fetched until get is called.
   */
  public LoggedInActionBarViewModelFactory(
      fc.a_2<Application> application,
      fc.a_2<NavigationActions> loggedInProvider,
      fc.a_2<SessionStateListener> accountProvider,
      fc.a_2<AccountRepository> sessionProvider,
      fc.a_2<PlaybackTimer> settingsProvider,
      fc.a_2<AndroidFacade> dataProvider,
      fc.a_2<ErrorLogger> eventProvider,
      fc.a_2<FeatureModulesProvider> analyticsProvider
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
