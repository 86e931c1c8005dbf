/*
 * Creates an AccountMenuViewModel each time get() runs, drawing the Application,
 * AccountRepository, AccountSummaryProvider, LaunchDarklyProvider and EventLogger from five
 * providers stored at construction. Resolution is deferred to get(), so no dependency is requested
 * from its provider until a view model is actually asked for.
 */
package app.injection.core;

import android.app.Application;

import accounts3.AccountRepository;

import app.logging5.EventLogger;

import app.launchdarkly.LaunchDarklyProvider;

import accountsummary.AccountSummaryProvider;

public final class SessionViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider;
  public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;
  public final javax.inject.Provider<EventLogger> eventLoggerProvider;
  /**
   * All five parameters are typed providers stored unchanged, and the constructor calls none of
   * them.
   */
  public SessionViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<AccountRepository> accountsSource,
      final javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider,
      final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider, final javax.inject.Provider<EventLogger> eventLoggerProvider) {
    super();
    this.application = application;
    this.accountsSource = accountsSource;
    this.accountSummaryProviderProvider = accountSummaryProviderProvider;
    this.launchDarklyProviderProvider = launchDarklyProviderProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Each call resolves the providers in field order before construction.
   */
  @Override
  public final Object get() {
    Application app = application.get();
    AccountRepository accountRepository = accountsSource.get();
    AccountSummaryProvider accountSummaryProvider = accountSummaryProviderProvider.get();
    LaunchDarklyProvider launchDarklyProvider = launchDarklyProviderProvider.get();
    EventLogger eventLogger = eventLoggerProvider.get();
    // A fresh view model is returned on each call. A provider that throws above stops construction
    // before this line.
    return new AccountMenuViewModel(app, accountRepository, accountSummaryProvider, launchDarklyProvider, eventLogger);
  }
}
