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

import featureflags.LaunchDarklyProvider;

import nz.co.belretro.droidbanking.util.SpanStyler;

import accountsummary.AccountSummaryProvider;

/**
 * Builds a new TermDepositDetailsViewModel on each get(). Read each provider by its generic type
 * rather than its field name: for example, clock yields the AndroidFacade and analytics yields the
 * DispatcherProvider.
 */
public final class DashboardViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<TermDepositApi> repository;
  public final fc.a_2<TermDepositV3Api> sessionStore;
  public final fc.a_2<LaunchDarklyProvider> preferences;
  public final fc.a_2<EventLogger> settings;
  public final fc.a_2<AccountRepository> accountsSource;
  public final fc.a_2<AccountActionsView> contactsSource;
  public final fc.a_2<AccountSummaryProvider> featureFlags;
  public final fc.a_2<SpanStyler> currencyFormatter;
  public final fc.a_2<TermDepositRepository> balanceSource;
  public final fc.a_2<AndroidFacade> clock;
  public final fc.a_2<DispatcherProvider> analytics;
  /**
   * Only stores the twelve providers. None is resolved until get() runs, so building this factory
   * never touches the dependencies.
   */
  public DashboardViewModelFactory(final fc.a_2<Application> application,
      final fc.a_2<TermDepositApi> repository,
      final fc.a_2<TermDepositV3Api> sessionStore,
      final fc.a_2<LaunchDarklyProvider> preferences, final fc.a_2<EventLogger> settings,
      final fc.a_2<AccountRepository> accountsSource,
      final fc.a_2<AccountActionsView> contactsSource,
      final fc.a_2<AccountSummaryProvider> featureFlags,
      final fc.a_2<SpanStyler> currencyFormatter,
      final fc.a_2<TermDepositRepository> balanceSource, final fc.a_2<AndroidFacade> clock,
      final fc.a_2<DispatcherProvider> analytics) {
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
