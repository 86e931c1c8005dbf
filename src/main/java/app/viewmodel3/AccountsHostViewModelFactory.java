package app.viewmodel3;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.config.AppConfig;
import app.intent.FeatureModulesProvider;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.prefs.PreferenceStore;
import app.reporting.CommonReportingApi;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;
import app.util.settings.ValueSource;
import accounts.actions.AccountActionsView;
import accounts.actions.AccountIntentProvider;
import app.feature.FeatureFlags;
import javax.inject.Provider;
import releasecontrol.ReleaseControlProvider;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;

/**
 * Builds an AccountsHostViewModel from 22 providers. Each provider is matched by position to the
 * view model constructor, so the order of these fields and of the arguments in get() must follow
 * that constructor's parameter order. The field names do not tell the type each one holds.
 */
public final class AccountsHostViewModelFactory implements Provider {
  private final Provider<Application> application;
  private final Provider<PreferenceStore> bankingProvider;
  private final Provider<DataSource> accountsProvider;
  private final Provider<AccountRepository> summaryProvider;
  private final Provider<AndroidFacade> transferProvider;
  private final Provider<FeatureModulesProvider> cardProvider;
  private final Provider<IAccountBalancesProvider> balancesProvider;
  private final Provider<app.images2.ImageLoader> holdingsProvider;
  private final Provider<ImageLoader> tasksProvider;
  private final Provider<ITermLoanLogicProvider> termLoanProvider;
  private final Provider<AccountActionsView> paymentsProvider;
  private final Provider<ValueSource> valueSourceProvider;
  private final Provider<SessionStateListener> offersProvider;
  private final Provider<EventLogger> notificationsProvider;
  private final Provider<ICommonReportingStandardProvider> reportingProvider;
  private final Provider<AppConfig> alertsProvider;
  private final Provider<ReleaseControlProvider> sessionProvider;
  private final Provider<CommonReportingApi> settingsProvider;
  private final Provider<ErrorLogger> contactsProvider;
  private final Provider<MainThreadDispatcher> limitsProvider;
  private final Provider<AccountIntentProvider> statementsProvider;
  private final Provider<FeatureFlags> featureProvider;

  /**
   * Only stores the providers; none is called here, so nothing is resolved until get(). A null
   * provider is not rejected here and fails with a NullPointerException only when get() runs.
   */
  public AccountsHostViewModelFactory(Provider<Application> application,
      Provider<PreferenceStore> bankingProvider, Provider<DataSource> accountsProvider,
      Provider<AccountRepository> summaryProvider, Provider<AndroidFacade> transferProvider,
      Provider<FeatureModulesProvider> cardProvider,
      Provider<IAccountBalancesProvider> balancesProvider,
      Provider<app.images2.ImageLoader> holdingsProvider, Provider<ImageLoader> tasksProvider,
      Provider<ITermLoanLogicProvider> termLoanProvider,
      Provider<AccountActionsView> paymentsProvider, Provider<ValueSource> valueSourceProvider,
      Provider<SessionStateListener> offersProvider, Provider<EventLogger> notificationsProvider,
      Provider<ICommonReportingStandardProvider> reportingProvider, Provider<AppConfig> alertsProvider,
      Provider<ReleaseControlProvider> sessionProvider,
      Provider<CommonReportingApi> settingsProvider, Provider<ErrorLogger> contactsProvider,
      Provider<MainThreadDispatcher> limitsProvider,
      Provider<AccountIntentProvider> statementsProvider,
      Provider<FeatureFlags> featureProvider) {
    this.application = application;
    this.bankingProvider = bankingProvider;
    this.accountsProvider = accountsProvider;
    this.summaryProvider = summaryProvider;
    this.transferProvider = transferProvider;
    this.cardProvider = cardProvider;
    this.balancesProvider = balancesProvider;
    this.holdingsProvider = holdingsProvider;
    this.tasksProvider = tasksProvider;
    this.termLoanProvider = termLoanProvider;
    this.paymentsProvider = paymentsProvider;
    this.valueSourceProvider = valueSourceProvider;
    this.offersProvider = offersProvider;
    this.notificationsProvider = notificationsProvider;
    this.reportingProvider = reportingProvider;
    this.alertsProvider = alertsProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.contactsProvider = contactsProvider;
    this.limitsProvider = limitsProvider;
    this.statementsProvider = statementsProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Every call builds a new view model and calls get() once on each provider. Nothing is cached
   * here, so sharing depends on what the providers return.
   */
  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are called in this order. Any side
    // effects they have happen in that same order.
    return new AccountsHostViewModel(application.get(), bankingProvider.get(), accountsProvider.get(),
        summaryProvider.get(), transferProvider.get(), cardProvider.get(), balancesProvider.get(),
        holdingsProvider.get(), tasksProvider.get(), termLoanProvider.get(), paymentsProvider.get(),
        valueSourceProvider.get(), offersProvider.get(), notificationsProvider.get(), reportingProvider.get(),
        alertsProvider.get(), sessionProvider.get(), settingsProvider.get(), contactsProvider.get(),
        limitsProvider.get(), statementsProvider.get(), featureProvider.get());
  }
}
