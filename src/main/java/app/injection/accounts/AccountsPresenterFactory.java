package app.injection.accounts;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.injection.AppSingletonProvider;

import app.logging3.ErrorLogger;

import app.logging5.EventLogger;

/**
 * Builds a new ApplyNowInsuranceViewModel from five providers on each get().
 */
public final class AccountsPresenterFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AndroidFacade> clock;
  public final javax.inject.Provider<ErrorLogger> relationshipSource;
  public final javax.inject.Provider<EventLogger> preferences;
  /**
   * Raw providers are assigned to typed fields without a check. A mismatched provider surfaces
   * only as a ClassCastException when get() resolves it.
   */
  public AccountsPresenterFactory(final AppSingletonProvider application,
      final javax.inject.Provider accountsSource, final javax.inject.Provider clock,
      final javax.inject.Provider relationshipSource, final javax.inject.Provider preferences) {
    super();
    this.application = application;
    this.accountsSource = accountsSource;
    this.clock = clock;
    this.relationshipSource = relationshipSource;
    this.preferences = preferences;
  }

  @Override
  public final Object get() {
    Application app = application.get();
    AccountRepository accountRepository = accountsSource.get();
    AndroidFacade androidFacade = clock.get();
    ErrorLogger errorLogger = relationshipSource.get();
    EventLogger eventLogger = preferences.get();
    return new ApplyNowInsuranceViewModel(
        app,
        accountRepository,
        androidFacade,
        errorLogger,
        eventLogger);
  }
}
