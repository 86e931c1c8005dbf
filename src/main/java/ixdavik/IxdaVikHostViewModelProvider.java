package ixdavik;

import android.app.Application;

import app.alerts.CustomerAlertsProvider;
import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.darktheme.DarkThemeStore;
import app.flags.LaunchDarklyProvider;
import app.homeloan.api.HomeLoanAccountsApi;
import app.injection.AndroidFacadeFactory;
import insurance.InsuranceSource;
import app.lending.BusinessLendingService;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.pushnotifications.PushNotificationsProvider;
import app.releasecontrol.ReleaseControlProvider;
import app.repository.RepositoryProvider;
import app.totalmoney.TotalMoneyView;
import app.util.settings.ValueSource;
import accounts.AccountsProvider;
import accounts3.AccountRepository;
import actions.SuspendAction;
import atomic.NavigationSource;
import fc.a_2;

import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PreferenceStoreFactory;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel;

/**
 * Provider for IxdaVikHostViewModel; every get() call builds a new view model from all
 * 23 providers, querying each one.
 */
public final class IxdaVikHostViewModelProvider implements a_2 {
  public final a_2<AccountsProvider> accountsProvider;

  public final a_2<PreferenceStore> settingsProvider;

  public final a_2<RepositoryProvider> digitalWalletProvider;

  public final a_2<PushNotificationsProvider> notificationProvider;

  public final a_2<LaunchDarklyProvider> widgetProvider;

  public final a_2<ClockProvider> threeDSecureProvider;

  public final a_2<AppConfig> locationProvider;

  public final a_2<ICommonReportingStandardProvider> apiConfigProvider;

  public final a_2<AccountRepository> loanProvider;

  public final a_2<ReleaseControlProvider> termDepositProvider;

  public final a_2<CustomerAlertsProvider> repositoryProvider;

  public final a_2<HomeLoanAccountsApi> mcDiningProvider;

  public final a_2<ErrorLogger> changeCardStatusProvider;

  public final a_2<EventLogger> offersProvider;

  public final a_2<AndroidFacade> marketingProvider;

  public final a_2<BusinessLendingService> growBusinessMcDiningProvider;

  public final a_2<TotalMoneyView> cardProvider;

  public final a_2<Application> applicationProvider;

  public final a_2<NavigationSource> helperProvider;

  public final a_2<DarkThemeStore> walletProvider;

  public final a_2<ValueSource> lifecycleOwnerProvider;

  public final a_2<InsuranceSource> activityProvider;

  public final a_2<SuspendAction> featureProvider;

  /**
   * Parameters follow the view model's argument order, starting with the Application, which
   * differs from the field declaration order. value1 and value14 are concrete factory types; every
   * other slot is raw a_2.
   */
  public IxdaVikHostViewModelProvider(a_2 value, a_2 value0, PreferenceStoreFactory value1,
      a_2 value2, a_2 value3, a_2 value4, a_2 value5, a_2 value6,
      a_2 value7, a_2 value8, a_2 value9, a_2 value10, a_2 value11,
      a_2 value12, a_2 value13, AndroidFacadeFactory value14, a_2 value15, a_2 value16,
      a_2 value17, a_2 value18, a_2 value19, a_2 value20, a_2 value21) {
    // Raw a_2 parameters feed typed fields without a check, so swapping two compiles and only
    // fails with ClassCastException when get() runs.
    this.applicationProvider = value;
    this.accountsProvider = value0;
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
    this.marketingProvider = value14;
    this.growBusinessMcDiningProvider = value15;
    this.cardProvider = value16;
    this.helperProvider = value17;
    this.walletProvider = value18;
    this.lifecycleOwnerProvider = value19;
    this.activityProvider = value20;
    this.featureProvider = value21;
  }

  @Override
  public Object get() {
    // Argument order must match the IxdaVikHostViewModel constructor. Identify each
    // argument by its field's type argument rather than its name.
    IxdaVikHostViewModel logger = new IxdaVikHostViewModel(applicationProvider.get(), accountsProvider.get(), settingsProvider.get(), digitalWalletProvider.get(), notificationProvider.get(), widgetProvider.get(), threeDSecureProvider.get(), locationProvider.get(), apiConfigProvider.get(), loanProvider.get(), termDepositProvider.get(), repositoryProvider.get(), mcDiningProvider.get(), changeCardStatusProvider.get(), offersProvider.get(), marketingProvider.get(), growBusinessMcDiningProvider.get(), cardProvider.get(), helperProvider.get(), walletProvider.get(), lifecycleOwnerProvider.get(), activityProvider.get(), featureProvider.get());
    return logger;
  }
}
