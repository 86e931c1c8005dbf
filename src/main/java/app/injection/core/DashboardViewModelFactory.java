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
 * Builds a new TermDepositDetailsViewModel on each get(). Read each provider by its generic type
 * rather than its field name: for example, clock yields the AndroidFacade and analytics yields the
 * DispatcherProvider.
 */
public final class DashboardViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<TermDepositApi> repository;
  public final javax.inject.Provider<TermDepositV3Api> sessionStore;
  public final javax.inject.Provider<LaunchDarklyProvider> preferences;
  public final javax.inject.Provider<EventLogger> settings;
  public final javax.inject.Provider<AccountRepository> accountsSource;
  public final javax.inject.Provider<AccountActionsView> contactsSource;
  public final javax.inject.Provider<AccountSummaryProvider> featureFlags;
  public final javax.inject.Provider<SpanStyler> currencyFormatter;
  public final javax.inject.Provider<TermDepositRepository> balanceSource;
  public final javax.inject.Provider<AndroidFacade> clock;
  public final javax.inject.Provider<DispatcherProvider> analytics;
  /**
   * Only stores the twelve providers. None is resolved until get() runs, so building this factory
   * never touches the dependencies.
   */
  public DashboardViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<TermDepositApi> repository,
      final javax.inject.Provider<TermDepositV3Api> sessionStore,
      final javax.inject.Provider<LaunchDarklyProvider> preferences, final javax.inject.Provider<EventLogger> settings,
      final javax.inject.Provider<AccountRepository> accountsSource,
      final javax.inject.Provider<AccountActionsView> contactsSource,
      final javax.inject.Provider<AccountSummaryProvider> featureFlags,
      final javax.inject.Provider<SpanStyler> currencyFormatter,
      final javax.inject.Provider<TermDepositRepository> balanceSource, final javax.inject.Provider<AndroidFacade> clock,
      final javax.inject.Provider<DispatcherProvider> analytics) {
    super();
    this.application = application;
    this.repository = repository;
    this.sessionStore = sessionStore;
    this.preferences = preferences;
    this.settings = settings;
    this.accountsSource = accountsSource;
    this.contactsSource = contactsSource;
    this.featureFlags = featureFlags;
    this.currencyFormatter = currencyFormatter;
    this.balanceSource = balanceSource;
    this.clock = clock;
    this.analytics = analytics;
  }

  @Override
  public final Object get() {
    // Every call resolves all twelve providers again and returns a fresh view model. Whether any
    // provider hands back a shared instance is up to that provider.
    Application app = application.get();
    TermDepositApi termDepositApi = repository.get();
    TermDepositV3Api termDepositV3Api = sessionStore.get();
    LaunchDarklyProvider launchDarklyProvider = preferences.get();
    EventLogger eventLogger = settings.get();
    AccountRepository accountRepository = accountsSource.get();
    AccountActionsView accountActionsView = contactsSource.get();
    AccountSummaryProvider accountSummaryProvider = featureFlags.get();
    SpanStyler spanStyler = currencyFormatter.get();
    TermDepositRepository termDepositRepository = balanceSource.get();
    AndroidFacade androidFacade = clock.get();
    DispatcherProvider dispatcherProvider = analytics.get();
    // The twelve values go to the constructor in field order, from the Application first to the
    // DispatcherProvider last.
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
