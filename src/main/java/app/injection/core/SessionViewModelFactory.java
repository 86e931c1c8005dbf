package app.injection.core;

import android.app.Application;

import accounts3.AccountRepository;

import app.logging5.EventLogger;

import app.launchdarkly.LaunchDarklyProvider;

import accountsummary.AccountSummaryProvider;

/**
 * Builds a new AccountMenuViewModel from five providers on every get().
 */
public final class SessionViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AccountSummaryProvider> featureFlags;
  public final javax.inject.Provider<LaunchDarklyProvider> preferences;
  public final javax.inject.Provider<EventLogger> settings;
  public SessionViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<AccountRepository> accountsSource,
      final javax.inject.Provider<AccountSummaryProvider> featureFlags,
      final javax.inject.Provider<LaunchDarklyProvider> preferences, final javax.inject.Provider<EventLogger> settings) {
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
