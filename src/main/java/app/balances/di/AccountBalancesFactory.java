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

import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;

import releasecontrol.ReleaseControlProvider;

/**
 * Builds SettingsBottomSheetViewModel from twelve dependencies. These are the nine the V2 factory
 * uses plus the balances provider, event logger and preference store.
 */
public final class AccountBalancesFactory implements Provider {
   public final Provider<EventBusProvider> analyticsProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<IAccountBalancesProvider> balancesProvider;
   public final Provider<PreferenceStore> cacheProvider;
   public final Provider<AndroidFacade> dispatcherProvider;
   public final Provider<TargetSource> homeLoanProvider;
   public final Provider<PersonalFinanceApi> homeLoanRequestProvider;
   public final Provider<ImageLoader> navigatorProvider;
   public final Provider<ValueSource> valueSourceProvider;
   public final Provider<AccountRepository> repositoryProvider;
   public final Provider<ReleaseControlProvider> sessionProvider;
   public final Provider<EventLogger> userProvider;

   public AccountBalancesFactory(Provider<Application> applicationProvider, Provider<IAccountBalancesProvider> balancesProvider, Provider<AccountRepository> repositoryProvider, Provider<ImageLoader> navigatorProvider, Provider<ValueSource> valueSourceProvider, Provider<EventBusProvider> analyticsProvider, Provider<ReleaseControlProvider> sessionProvider, Provider<EventLogger> userProvider, Provider<PreferenceStore> cacheProvider, Provider<AndroidFacade> dispatcherProvider, Provider<TargetSource> homeLoanProvider, Provider<PersonalFinanceApi> homeLoanRequestProvider) {
      this.applicationProvider = applicationProvider;
      this.balancesProvider = balancesProvider;
      this.repositoryProvider = repositoryProvider;
      this.navigatorProvider = navigatorProvider;
      this.valueSourceProvider = valueSourceProvider;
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
      return new SettingsBottomSheetViewModel(this.applicationProvider.get(), this.balancesProvider.get(), this.repositoryProvider.get(), this.navigatorProvider.get(), this.valueSourceProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.userProvider.get(), this.cacheProvider.get(), this.dispatcherProvider.get(), this.homeLoanProvider.get(), this.homeLoanRequestProvider.get());
   }
}
