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
public final class RelationshipViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<AccountRepository> accountsSource;
  public final fc.a_2<AndroidFacade> clock;
  public final fc.a_2<ErrorLogger> relationshipSource;
  public final fc.a_2<DispatcherProvider> settings;
  public final fc.a_2<DigitalQuoteApi> formatter;
  public final fc.a_2<EventLogger> preferences;
  public final fc.a_2<DarkThemeStore> navigator;
  /**
   * All parameters except application are raw providers assigned to typed fields without a check.
   * A provider of the wrong type therefore only fails, with a ClassCastException, when get() reads
   * it.
   */
  public RelationshipViewModelFactory(
      final AppSingletonProvider application,
      final fc.a_2 accountsSource, final fc.a_2 clock,
      final fc.a_2 relationshipSource,
      final fc.a_2 settings,
      final fc.a_2 formatter, final fc.a_2 preferences,
      final fc.a_2 navigator) {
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
