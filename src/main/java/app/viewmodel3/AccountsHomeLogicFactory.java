package app.viewmodel3;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.logging5.EventLogger;
import app.session4.EventBusProvider;
import app.util.settings.ValueSource;
import app.launchdarkly.LaunchDarklyProvider;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel2;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;

/**
 * Builds an AccountsHostViewModel2 from eight providers, matched by position to its constructor.
 * The field names do not describe the types held, so keep the argument order in line with the
 * constructor.
 */
public final class AccountsHomeLogicFactory implements Provider {
  private final Provider<Application> application;
  private final Provider<IAccountBalancesProvider> balancesProvider;
  private final Provider<ValueSource> valueSourceProvider;
  private final Provider<EventBusProvider> transfersProvider;
  private final Provider<EventLogger> summaryProvider;
  private final Provider<AndroidFacade> formatterProvider;
  private final Provider<LaunchDarklyProvider> alertsProvider;
  private final Provider<AppConfig> sessionProvider;

  public AccountsHomeLogicFactory(Provider<Application> application,
      Provider<IAccountBalancesProvider> balancesProvider, Provider<ValueSource> valueSourceProvider,
      Provider<EventBusProvider> transfersProvider, Provider<EventLogger> summaryProvider,
      Provider<AndroidFacade> formatterProvider, Provider<LaunchDarklyProvider> alertsProvider,
      Provider<AppConfig> sessionProvider) {
    this.application = application;
    this.balancesProvider = balancesProvider;
    this.valueSourceProvider = valueSourceProvider;
    this.transfersProvider = transfersProvider;
    this.summaryProvider = summaryProvider;
    this.formatterProvider = formatterProvider;
    this.alertsProvider = alertsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Returns a new view model on every call and asks each provider for a value once per call.
   */
  @Override
  public Object get() {
    return new AccountsHostViewModel2(application.get(), balancesProvider.get(), valueSourceProvider.get(),
        transfersProvider.get(), summaryProvider.get(), formatterProvider.get(), alertsProvider.get(),
        sessionProvider.get());
  }
}
