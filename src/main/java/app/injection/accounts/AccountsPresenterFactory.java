/*
 * Supplies a new ApplyNowInsuranceViewModel on every get() call, using the Application,
 * AccountRepository, AndroidFacade, ErrorLogger and EventLogger pulled from five stored providers.
 * Nothing is cached, so every call asks each provider for its value again.
 */
package app.injection.accounts;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.injection.AppSingletonProvider;

import app.logging3.ErrorLogger;

import app.logging5.EventLogger;

public final class AccountsPresenterFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
  public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
  public final javax.inject.Provider<EventLogger> eventLoggerProvider;
  /**
   * The application argument is an AppSingletonProvider kept as the Application provider. The
   * other four arrive as raw providers and are stored in typed fields, so a provider of the wrong
   * type fails only when get() assigns its value to a typed local.
   */
  public AccountsPresenterFactory(final AppSingletonProvider application,
      final javax.inject.Provider accountsSource, final javax.inject.Provider androidFacadeProvider,
      final javax.inject.Provider errorLoggerProvider, final javax.inject.Provider eventLoggerProvider) {
    super();
    this.application = application;
    this.accountsSource = accountsSource;
    this.androidFacadeProvider = androidFacadeProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public final Object get() {
    Application app = application.get();
    AccountRepository accountRepository = accountsSource.get();
    AndroidFacade androidFacade = androidFacadeProvider.get();
    ErrorLogger errorLogger = errorLoggerProvider.get();
    EventLogger eventLogger = eventLoggerProvider.get();
    // Arguments are passed in the same order the providers were resolved, which is the view model
    // constructor's parameter order.
    return new ApplyNowInsuranceViewModel(
        app,
        accountRepository,
        androidFacade,
        errorLogger,
        eventLogger);
  }
}
