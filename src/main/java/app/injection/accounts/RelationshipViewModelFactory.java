/*
 * Supplies a new ApplyNowInsuranceConfirmationViewModel on every get() call, built from eight
 * providers held in fields: the Application, AccountRepository, AndroidFacade, ErrorLogger,
 * DispatcherProvider, DigitalQuoteApi, EventLogger and DarkThemeStore. The constructor only stores
 * the providers. All resolution happens inside get(), once per provider per call, so the view
 * model receives whatever each provider hands out at that moment.
 */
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

public final class RelationshipViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
  public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
  public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
  public final javax.inject.Provider<DigitalQuoteApi> digitalQuoteApiProvider;
  public final javax.inject.Provider<EventLogger> eventLoggerProvider;
  public final javax.inject.Provider<DarkThemeStore> darkThemeStoreProvider;
  /**
   * The application parameter is typed as AppSingletonProvider and the rest are raw providers.
   * Each is assigned to a typed field, so a mismatched value surfaces as a ClassCastException in
   * get(), not here.
   */
  public RelationshipViewModelFactory(
      final AppSingletonProvider application,
      final javax.inject.Provider accountsSource, final javax.inject.Provider androidFacadeProvider,
      final javax.inject.Provider errorLoggerProvider,
      final javax.inject.Provider dispatcherProviderProvider,
      final javax.inject.Provider digitalQuoteApiProvider, final javax.inject.Provider eventLoggerProvider,
      final javax.inject.Provider darkThemeStoreProvider) {
    super();
    this.application = application;
    this.accountsSource = accountsSource;
    this.androidFacadeProvider = androidFacadeProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.digitalQuoteApiProvider = digitalQuoteApiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.darkThemeStoreProvider = darkThemeStoreProvider;
  }

  @Override
  public final Object get() {
    Application app = application.get();
    AccountRepository accountRepository = accountsSource.get();
    AndroidFacade androidFacade = androidFacadeProvider.get();
    ErrorLogger errorLogger = errorLoggerProvider.get();
    // dispatcherProviderProvider yields the DispatcherProvider itself, not a dispatcher.
    DispatcherProvider dispatcherProvider = dispatcherProviderProvider.get();
    DigitalQuoteApi digitalQuoteApi = digitalQuoteApiProvider.get();
    EventLogger eventLogger = eventLoggerProvider.get();
    DarkThemeStore darkThemeStore = darkThemeStoreProvider.get();
    // The eight values follow the field order exactly. The view model constructor depends on this
    // positional order.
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
