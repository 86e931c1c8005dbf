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
public final class AccountsPresenterFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<AccountRepository> accountsSource;
  public final fc.a_2<AndroidFacade> clock;
  public final fc.a_2<ErrorLogger> relationshipSource;
  public final fc.a_2<EventLogger> preferences;
  /**
   * Raw providers are assigned to typed fields without a check. A mismatched provider surfaces
   * only as a ClassCastException when get() resolves it.
   */
  public AccountsPresenterFactory(final AppSingletonProvider application,
      final fc.a_2 accountsSource, final fc.a_2 clock,
      final fc.a_2 relationshipSource, final fc.a_2 preferences) {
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
