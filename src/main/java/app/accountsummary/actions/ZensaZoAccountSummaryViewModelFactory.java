/*
 * Creates a new ZensaZoAccountSummaryViewModelV2 each time get() is called, drawing sixteen
 * dependencies from providers stored at construction. The constructor only keeps the providers, so
 * nothing is resolved until get() runs, and every get() call resolves all of them again. Because
 * the raw Provider interface is implemented, callers receive the view model as Object and must
 * cast it.
 */
package app.accountsummary.actions;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.coroutines3.DispatcherProvider;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;
import app.util.settings.ValueSource;
import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import app.devices.view.FraudGuard;
import app.launchdarkly.LaunchDarklyProvider;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.util.AppUtil;
import app.summary.AccountSummaryProvider;
import app.telridex.ZensaZoActions;
import releasecontrol.ReleaseControlProvider;
import accountevents.AccountEventListener;

/**
 * Builds a ZensaZoAccountSummaryViewModelV2 from sixteen providers. The providers are passed in
 * this positional order, with accounts first and application second. The field names do not
 * describe the types they hold, so any change must keep the order in step with the view model
 * constructor.
 */
public final class ZensaZoAccountSummaryViewModelFactory implements Provider {
  /**
   * Field names here reflect positions, not contents: this one holds the AndroidFacade, which is
   * the first argument to the view model.
   */
  private final Provider<AndroidFacade> accountsProvider;
  private final Provider<Application> application;
  private final Provider<AccountRepository> balancesProvider;
  private final Provider<ValueSource> valueSourceProvider;
  private final Provider<AccountActionsView> transfersProvider;
  private final Provider<AppUtil> utilProvider;
  /**
   * The declared generic type, not the field name, ties each field to its constructor slot, so
   * match by type when editing. This one holds the AccountSummaryProvider for the seventh slot.
   */
  private final Provider<AccountSummaryProvider> dataSourceProvider;
  private final Provider<ZensaZoActions> resourcesProvider;
  private final Provider<FraudGuard> formatterProvider;
  private final Provider<SessionStateListener> offersProvider;
  private final Provider<LaunchDarklyProvider> summaryProvider;
  private final Provider<AppConfig> alertsProvider;
  private final Provider<ReleaseControlProvider> sessionProvider;
  private final Provider<DispatcherProvider> limitsProvider;
  private final Provider<AccountEventListener> settingsProvider;
  private final Provider<EventLogger> reportingProvider;

  /**
   * Each parameter is stored unchanged in the same order. There are no null checks, so a missing
   * provider surfaces only when get() dereferences it.
   */
  public ZensaZoAccountSummaryViewModelFactory(Provider<AndroidFacade> accountsProvider,
      Provider<Application> application, Provider<AccountRepository> balancesProvider,
      Provider<ValueSource> valueSourceProvider, Provider<AccountActionsView> transfersProvider,
      Provider<AppUtil> utilProvider, Provider<AccountSummaryProvider> dataSourceProvider,
      Provider<ZensaZoActions> resourcesProvider, Provider<FraudGuard> formatterProvider,
      Provider<SessionStateListener> offersProvider, Provider<LaunchDarklyProvider> summaryProvider,
      Provider<AppConfig> alertsProvider, Provider<ReleaseControlProvider> sessionProvider,
      Provider<DispatcherProvider> limitsProvider, Provider<AccountEventListener> settingsProvider,
      Provider<EventLogger> reportingProvider) {
    this.accountsProvider = accountsProvider;
    this.application = application;
    this.balancesProvider = balancesProvider;
    this.valueSourceProvider = valueSourceProvider;
    this.transfersProvider = transfersProvider;
    this.utilProvider = utilProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
    this.offersProvider = offersProvider;
    this.summaryProvider = summaryProvider;
    this.alertsProvider = alertsProvider;
    this.sessionProvider = sessionProvider;
    this.limitsProvider = limitsProvider;
    this.settingsProvider = settingsProvider;
    this.reportingProvider = reportingProvider;
  }

  @Override
  public Object get() {
    return new ZensaZoAccountSummaryViewModelV2(
        accountsProvider.get(), application.get(), balancesProvider.get(), valueSourceProvider.get(),
        transfersProvider.get(), utilProvider.get(), dataSourceProvider.get(), resourcesProvider.get(),
        formatterProvider.get(), offersProvider.get(), summaryProvider.get(), alertsProvider.get(),
        sessionProvider.get(), limitsProvider.get(), settingsProvider.get(), reportingProvider.get());
  }
}
