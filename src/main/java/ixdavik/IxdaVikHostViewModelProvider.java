/*
 * Wires the host view model from providers for accounts, preferences, repositories, push
 * notifications, feature flags, the clock, configuration, reporting, account and home loan data,
 * release control, alerts, logging, business lending, total money, navigation, dark theme, values,
 * insurance and a suspend action. The class keeps no state besides these final references; get()
 * only reads them.
 */
package ixdavik;

import android.app.Application;

import app.alerts.CustomerAlertsProvider;
import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.darktheme.DarkThemeStore;
import app.launchdarkly.LaunchDarklyProvider;
import app.homeloan.api.HomeLoanAccountsApi;
import app.injection.AndroidFacadeFactory;
import insurance.InsuranceSource;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.pushnotifications.PushNotificationsProvider;
import releasecontrol.ReleaseControlProvider;
import app.repository.RepositoryProvider;
import app.totalmoney.TotalMoneyView;
import app.util.settings.ValueSource;
import accounts.AccountsProvider;
import accounts3.AccountRepository;
import actions.SuspendAction;
import atomic.NavigationSource;
import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PreferenceStoreFactory;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel;

/**
 * Provider for IxdaVikHostViewModel; every get() call builds a new view model from all
 * 23 providers, querying each one.
 */
public final class IxdaVikHostViewModelProvider implements Provider {
  /**
   * Argument 2 of the view model; the positions below count the Application as argument 1.
   */
  public final Provider<AccountsProvider> accountsProvider;

  public final Provider<PreferenceStore> settingsProvider;

  /**
   * Supplies the RepositoryProvider passed as argument 4.
   */
  public final Provider<RepositoryProvider> digitalWalletProvider;

  public final Provider<PushNotificationsProvider> notificationProvider;

  /**
   * Supplies the LaunchDarklyProvider passed as argument 6.
   */
  public final Provider<LaunchDarklyProvider> widgetProvider;

  /**
   * Supplies the ClockProvider passed as argument 7.
   */
  public final Provider<ClockProvider> threeDSecureProvider;

  /**
   * Supplies the AppConfig passed as argument 8.
   */
  public final Provider<AppConfig> locationProvider;

  public final Provider<ICommonReportingStandardProvider> apiConfigProvider;

  public final Provider<AccountRepository> loanProvider;

  /**
   * Supplies the ReleaseControlProvider passed as argument 11.
   */
  public final Provider<ReleaseControlProvider> termDepositProvider;

  public final Provider<CustomerAlertsProvider> repositoryProvider;

  /**
   * Supplies the HomeLoanAccountsApi passed as argument 13.
   */
  public final Provider<HomeLoanAccountsApi> mcDiningProvider;

  public final Provider<ErrorLogger> changeCardStatusProvider;

  public final Provider<EventLogger> offersProvider;

  public final Provider<AndroidFacade> marketingProvider;

  public final Provider<BusinessLendingService> growBusinessMcDiningProvider;

  /**
   * Supplies the TotalMoneyView passed as argument 18.
   */
  public final Provider<TotalMoneyView> cardProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<NavigationSource> helperProvider;

  public final Provider<DarkThemeStore> walletProvider;

  public final Provider<ValueSource> valueSourceProvider;

  /**
   * Supplies the InsuranceSource passed as argument 22.
   */
  public final Provider<InsuranceSource> activityProvider;

  /**
   * Supplies the SuspendAction passed last, as argument 23.
   */
  public final Provider<SuspendAction> featureProvider;

  /**
   * Parameters follow the view model's argument order, starting with the Application, which
   * differs from the field declaration order. value1 and value14 are concrete factory types; every
   * other slot is raw Provider.
   */
  public IxdaVikHostViewModelProvider(Provider value, Provider value0, PreferenceStoreFactory value1,
      Provider value2, Provider value3, Provider value4, Provider value5, Provider value6,
      Provider value7, Provider value8, Provider value9, Provider value10, Provider value11,
      Provider value12, Provider value13, AndroidFacadeFactory value14, Provider value15, Provider value16,
      Provider value17, Provider value18, Provider value19, Provider value20, Provider value21) {
    // Raw Provider parameters feed typed fields without a check, so swapping two compiles and only
    // fails with ClassCastException when get() runs.
    this.applicationProvider = value;
    // Each valueN lands at argument position N + 2; for example value8 fills loanProvider, the
    // AccountRepository at position 10.
    this.accountsProvider = value0;
    // value1, the PreferenceStoreFactory, supplies the PreferenceStore at position 3.
    this.settingsProvider = value1;
    this.digitalWalletProvider = value2;
    this.notificationProvider = value3;
    this.widgetProvider = value4;
    this.threeDSecureProvider = value5;
    this.locationProvider = value6;
    this.apiConfigProvider = value7;
    this.loanProvider = value8;
    this.termDepositProvider = value9;
    this.repositoryProvider = value10;
    this.mcDiningProvider = value11;
    this.changeCardStatusProvider = value12;
    this.offersProvider = value13;
    // value14, the AndroidFacadeFactory, supplies the AndroidFacade at position 16.
    this.marketingProvider = value14;
    this.growBusinessMcDiningProvider = value15;
    this.cardProvider = value16;
    this.helperProvider = value17;
    this.walletProvider = value18;
    this.valueSourceProvider = value19;
    this.activityProvider = value20;
    this.featureProvider = value21;
  }

  @Override
  public Object get() {
    // Argument order must match the IxdaVikHostViewModel constructor. Identify each
    // argument by its field's type argument rather than its name.
    IxdaVikHostViewModel logger = new IxdaVikHostViewModel(applicationProvider.get(), accountsProvider.get(), settingsProvider.get(), digitalWalletProvider.get(), notificationProvider.get(), widgetProvider.get(), threeDSecureProvider.get(), locationProvider.get(), apiConfigProvider.get(), loanProvider.get(), termDepositProvider.get(), repositoryProvider.get(), mcDiningProvider.get(), changeCardStatusProvider.get(), offersProvider.get(), marketingProvider.get(), growBusinessMcDiningProvider.get(), cardProvider.get(), helperProvider.get(), walletProvider.get(), valueSourceProvider.get(), activityProvider.get(), featureProvider.get());
    return logger;
  }
}
