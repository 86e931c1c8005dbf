package app.injection.accounts;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.applynow.providers.DigitalQuoteApi;

import app.coroutines3.DispatcherProvider;

import app.darktheme.DarkThemeStore;

import app.injection.AppSingletonProvider;

import app.logging3.ErrorLogger;

import app.logging5.EventLogger;

/**
 * Builds a new ApplyNowInsuranceConfirmationViewModel from eight providers on each get().
 */
public final class RelationshipViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AndroidFacade> clock;
  public final javax.inject.Provider<ErrorLogger> relationshipSource;
  public final javax.inject.Provider<DispatcherProvider> settings;
  public final javax.inject.Provider<DigitalQuoteApi> formatter;
  public final javax.inject.Provider<EventLogger> preferences;
  public final javax.inject.Provider<DarkThemeStore> navigator;
  /**
   * All parameters except application are raw providers assigned to typed fields without a check.
   * A provider of the wrong type therefore only fails, with a ClassCastException, when get() reads
   * it.
   */
  public RelationshipViewModelFactory(
      final AppSingletonProvider application,
      final javax.inject.Provider accountsSource, final javax.inject.Provider clock,
      final javax.inject.Provider relationshipSource,
      final javax.inject.Provider settings,
      final javax.inject.Provider formatter, final javax.inject.Provider preferences,
      final javax.inject.Provider navigator) {
    super();
    this.application = application;
    this.accountsSource = accountsSource;
    this.clock = clock;
    this.relationshipSource = relationshipSource;
    this.settings = settings;
    this.formatter = formatter;
    this.preferences = preferences;
    this.navigator = navigator;
  }

  @Override
  public final Object get() {
    // All eight values are resolved again on every call, in field order.
    Application app = application.get();
    AccountRepository accountRepository = accountsSource.get();
    AndroidFacade androidFacade = clock.get();
    ErrorLogger errorLogger = relationshipSource.get();
    DispatcherProvider dispatcherProvider = settings.get();
    DigitalQuoteApi digitalQuoteApi = formatter.get();
    EventLogger eventLogger = preferences.get();
    DarkThemeStore darkThemeStore = navigator.get();
    return new ApplyNowInsuranceConfirmationViewModel(
        app,
        accountRepository,
        androidFacade,
        errorLogger,
        dispatcherProvider,
        digitalQuoteApi,
        eventLogger,
        darkThemeStore);
  }
}
