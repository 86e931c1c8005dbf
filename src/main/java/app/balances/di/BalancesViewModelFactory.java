package app.balances.di;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import app.android.AndroidFacade;
import app.media.ImageLoader;
import app.session4.EventBusProvider;
import app.util.settings.ValueSource;

import fc.a_2;

import releasecontrol.ReleaseControlProvider;

/**
 * Builds SettingsBottomSheetV2ViewModel, not the type the class name suggests. It shares all nine
 * of its dependencies with AccountBalancesFactory.
 */
public final class BalancesViewModelFactory implements a_2 {
   public final a_2<EventBusProvider> analyticsProvider;
   public final a_2<Application> applicationProvider;
   public final a_2<AndroidFacade> dispatcherProvider;
   public final a_2<TargetSource> homeLoanProvider;
   public final a_2<PersonalFinanceApi> homeLoanRequestProvider;
   public final a_2<ImageLoader> navigatorProvider;
   public final a_2<ValueSource> preferencesProvider;
   public final a_2<AccountRepository> repositoryProvider;
   public final a_2<ReleaseControlProvider> sessionProvider;

   public BalancesViewModelFactory(a_2<Application> applicationProvider, a_2<AccountRepository> repositoryProvider, a_2<ImageLoader> navigatorProvider, a_2<ValueSource> preferencesProvider, a_2<EventBusProvider> analyticsProvider, a_2<ReleaseControlProvider> sessionProvider, a_2<AndroidFacade> dispatcherProvider, a_2<TargetSource> homeLoanProvider, a_2<PersonalFinanceApi> homeLoanRequestProvider) {
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.navigatorProvider = navigatorProvider;
      this.preferencesProvider = preferencesProvider;
      this.analyticsProvider = analyticsProvider;
      this.sessionProvider = sessionProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.homeLoanProvider = homeLoanProvider;
      this.homeLoanRequestProvider = homeLoanRequestProvider;
   }

   @Override
   public final Object get() {
      // Each call asks every stored dependency for a value once, in constructor-parameter order.
      // That order must match the view model's parameter list exactly, since the types alone would
      // not catch two swapped arguments of the same type.
      return new SettingsBottomSheetV2ViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.navigatorProvider.get(), this.preferencesProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get(), this.homeLoanProvider.get(), this.homeLoanRequestProvider.get());
   }
}
