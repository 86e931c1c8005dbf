package app.balances.di;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import app.android.AndroidFacade;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.prefs.PreferenceStore;
import app.session4.EventBusProvider;
import app.util.settings.ValueSource;

import fc.a_2;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;

import releasecontrol.ReleaseControlProvider;

/**
 * Builds SettingsBottomSheetViewModel from twelve dependencies. These are the nine the V2 factory
 * uses plus the balances provider, event logger and preference store.
 */
public final class AccountBalancesFactory implements a_2 {
   public final a_2<EventBusProvider> analyticsProvider;
   public final a_2<Application> applicationProvider;
   public final a_2<IAccountBalancesProvider> balancesProvider;
   public final a_2<PreferenceStore> cacheProvider;
   public final a_2<AndroidFacade> dispatcherProvider;
   public final a_2<TargetSource> homeLoanProvider;
   public final a_2<PersonalFinanceApi> homeLoanRequestProvider;
   public final a_2<ImageLoader> navigatorProvider;
   public final a_2<ValueSource> preferencesProvider;
   public final a_2<AccountRepository> repositoryProvider;
   public final a_2<ReleaseControlProvider> sessionProvider;
   public final a_2<EventLogger> userProvider;

   public AccountBalancesFactory(a_2<Application> applicationProvider, a_2<IAccountBalancesProvider> balancesProvider, a_2<AccountRepository> repositoryProvider, a_2<ImageLoader> navigatorProvider, a_2<ValueSource> preferencesProvider, a_2<EventBusProvider> analyticsProvider, a_2<ReleaseControlProvider> sessionProvider, a_2<EventLogger> userProvider, a_2<PreferenceStore> cacheProvider, a_2<AndroidFacade> dispatcherProvider, a_2<TargetSource> homeLoanProvider, a_2<PersonalFinanceApi> homeLoanRequestProvider) {
      this.applicationProvider = applicationProvider;
      this.balancesProvider = balancesProvider;
      this.repositoryProvider = repositoryProvider;
      this.navigatorProvider = navigatorProvider;
      this.preferencesProvider = preferencesProvider;
      this.analyticsProvider = analyticsProvider;
      this.sessionProvider = sessionProvider;
      this.userProvider = userProvider;
      this.cacheProvider = cacheProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.homeLoanProvider = homeLoanProvider;
      this.homeLoanRequestProvider = homeLoanRequestProvider;
   }

   @Override
   public final Object get() {
      // Arguments are passed by position. Balances provider is second, EventLogger eighth and
      // PreferenceStore ninth, following the constructor rather than the field order. Adding a
      // dependency means updating the field, the constructor and this call together.
      return new SettingsBottomSheetViewModel(this.applicationProvider.get(), this.balancesProvider.get(), this.repositoryProvider.get(), this.navigatorProvider.get(), this.preferencesProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.userProvider.get(), this.cacheProvider.get(), this.dispatcherProvider.get(), this.homeLoanProvider.get(), this.homeLoanRequestProvider.get());
   }
}
