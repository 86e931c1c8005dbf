/*
 * Builds a TermDepositDetailsViewModel from twelve injected providers on demand. The constructor
 * only captures the providers; get() calls each one once, in declaration order, and passes the
 * twelve results positionally to the view model. The inputs are the Application, two term deposit
 * APIs, a LaunchDarklyProvider, an EventLogger, an AccountRepository, an AccountActionsView, an
 * AccountSummaryProvider, a SpanStyler, a TermDepositRepository, an AndroidFacade and a
 * DispatcherProvider. Because nothing is cached, two calls to get() give two separate view models,
 * sharing only what the providers themselves return as shared.
 */
package app.injection.core;

import android.app.Application;

import accounts.actions.AccountActionsView;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.coroutines3.DispatcherProvider;

import app.logging5.EventLogger;

import app.drameza.TermDepositApi;

import app.drameza.TermDepositRepository;

import app.drameza.TermDepositV3Api;

import app.launchdarkly.LaunchDarklyProvider;

import nz.co.belretro.droidbanking.util.SpanStyler;

import accountsummary.AccountSummaryProvider;

/**
 * Builds a new TermDepositDetailsViewModel on each get().
 */
public final class DashboardViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  /**
   * Both term deposit API types are injected side by side and passed together. Neither replaces
   * the other here.
   */
  public final javax.inject.Provider<TermDepositApi> termDepositApiProvider;
  public final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider;
  public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;
  public final javax.inject.Provider<EventLogger> eventLoggerProvider;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AccountActionsView> accountActionsViewProvider;
  public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider;
  public final javax.inject.Provider<SpanStyler> spanStylerProvider;
  /**
   * The repository is resolved after the two APIs and passed separately from them, so the view
   * model receives the repository and both API instances at once.
   */
  public final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider;
  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
  public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
  /**
   * All twelve parameters are generically typed providers assigned one to one. Adding a dependency
   * means adding a field, a parameter, a get() line and a constructor argument, all in the same
   * position.
   */
  public DashboardViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<TermDepositApi> termDepositApiProvider,
      final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider,
      final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider, final javax.inject.Provider<EventLogger> eventLoggerProvider,
      final javax.inject.Provider<AccountRepository> accountsSource,
      final javax.inject.Provider<AccountActionsView> accountActionsViewProvider,
      final javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider,
      final javax.inject.Provider<SpanStyler> spanStylerProvider,
      final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider, final javax.inject.Provider<AndroidFacade> androidFacadeProvider,
      final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
    super();
    this.application = application;
    this.termDepositApiProvider = termDepositApiProvider;
    this.termDepositV3ApiProvider = termDepositV3ApiProvider;
    this.launchDarklyProviderProvider = launchDarklyProviderProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.accountsSource = accountsSource;
    this.accountActionsViewProvider = accountActionsViewProvider;
    this.accountSummaryProviderProvider = accountSummaryProviderProvider;
    this.spanStylerProvider = spanStylerProvider;
    this.termDepositRepositoryProvider = termDepositRepositoryProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public final Object get() {
    Application app = application.get();
    TermDepositApi termDepositApi = termDepositApiProvider.get();
    TermDepositV3Api termDepositV3Api = termDepositV3ApiProvider.get();
    LaunchDarklyProvider launchDarklyProvider = launchDarklyProviderProvider.get();
    EventLogger eventLogger = eventLoggerProvider.get();
    AccountRepository accountRepository = accountsSource.get();
    AccountActionsView accountActionsView = accountActionsViewProvider.get();
    AccountSummaryProvider accountSummaryProvider = accountSummaryProviderProvider.get();
    SpanStyler spanStyler = spanStylerProvider.get();
    TermDepositRepository termDepositRepository = termDepositRepositoryProvider.get();
    AndroidFacade androidFacade = androidFacadeProvider.get();
    DispatcherProvider dispatcherProvider = dispatcherProviderProvider.get();
    // The argument list mirrors the resolution order above, which is the view model constructor's
    // parameter order. A provider that throws stops the method before this point.
    return new TermDepositDetailsViewModel(app,
        termDepositApi,
        termDepositV3Api,
        launchDarklyProvider,
        eventLogger,
        accountRepository,
        accountActionsView,
        accountSummaryProvider,
        spanStyler,
        termDepositRepository,
        androidFacade,
        dispatcherProvider);
  }
}
