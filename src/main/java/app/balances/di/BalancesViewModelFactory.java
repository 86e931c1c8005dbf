package app.balances.di;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import app.android.AndroidFacade;
import app.media.ImageLoader;
import app.session4.EventBusProvider;
import app.util.settings.ValueSource;

import javax.inject.Provider;

import releasecontrol.ReleaseControlProvider;

/**
 * Builds SettingsBottomSheetV2ViewModel, not the type the class name suggests. It shares all nine
 * of its dependencies with AccountBalancesFactory.
 */
public final class BalancesViewModelFactory implements Provider {
   public final Provider<EventBusProvider> analyticsProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<AndroidFacade> dispatcherProvider;
   public final Provider<TargetSource> homeLoanProvider;
   public final Provider<PersonalFinanceApi> homeLoanRequestProvider;
   public final Provider<ImageLoader> navigatorProvider;
   public final Provider<ValueSource> valueSourceProvider;
   public final Provider<AccountRepository> repositoryProvider;
   public final Provider<ReleaseControlProvider> sessionProvider;

   public BalancesViewModelFactory(Provider<Application> applicationProvider, Provider<AccountRepository> repositoryProvider, Provider<ImageLoader> navigatorProvider, Provider<ValueSource> valueSourceProvider, Provider<EventBusProvider> analyticsProvider, Provider<ReleaseControlProvider> sessionProvider, Provider<AndroidFacade> dispatcherProvider, Provider<TargetSource> homeLoanProvider, Provider<PersonalFinanceApi> homeLoanRequestProvider) {
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.navigatorProvider = navigatorProvider;
      this.valueSourceProvider = valueSourceProvider;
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
      return new SettingsBottomSheetV2ViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.navigatorProvider.get(), this.valueSourceProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get(), this.homeLoanProvider.get(), this.homeLoanRequestProvider.get());
   }
}
