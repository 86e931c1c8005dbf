package app.injection.core;

import android.app.Application;

import accounts3.AccountRepository;

import app.logging5.EventLogger;

import featureflags.LaunchDarklyProvider;

import accountsummary.AccountSummaryProvider;

/**
 * Builds a new AccountMenuViewModel from five providers on every get().
 */
public final class SessionViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<AccountRepository> accountsSource;
  public final fc.a_2<AccountSummaryProvider> featureFlags;
  public final fc.a_2<LaunchDarklyProvider> preferences;
  public final fc.a_2<EventLogger> settings;
  public SessionViewModelFactory(final fc.a_2<Application> application,
      final fc.a_2<AccountRepository> accountsSource,
      final fc.a_2<AccountSummaryProvider> featureFlags,
      final fc.a_2<LaunchDarklyProvider> preferences, final fc.a_2<EventLogger> settings) {
    super();
    this.application = application;
    this.accountsSource = accountsSource;
    this.featureFlags = featureFlags;
    this.preferences = preferences;
    this.settings = settings;
  }

  /**
   * Each call resolves the providers in field order before construction. Note that featureFlags
   * yields the AccountSummaryProvider and settings yields the EventLogger.
   */
  @Override
  public final Object get() {
    Application app = application.get();
    AccountRepository accountRepository = accountsSource.get();
    AccountSummaryProvider accountSummaryProvider = featureFlags.get();
    LaunchDarklyProvider launchDarklyProvider = preferences.get();
    EventLogger eventLogger = settings.get();
    return new AccountMenuViewModel(app, accountRepository, accountSummaryProvider, launchDarklyProvider, eventLogger);
  }
}
