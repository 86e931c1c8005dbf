/*
 * Dependency-injection provider that builds a SettingsBottomSheetViewModel from twelve injected
 * providers. The constructor only stores the providers. Each get() then resolves all of them and
 * passes the results to the view model constructor, so every call yields a new instance. It wires
 * in the balances provider, the event logger and the preference store, which the sibling
 * BalancesViewModelFactory does not pass.
 */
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

public final class AccountBalancesFactory implements Provider {
   public final Provider<EventBusProvider> eventBusProviderProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<IAccountBalancesProvider> balancesProvider;
   public final Provider<PreferenceStore> preferenceStoreProvider;
   public final Provider<AndroidFacade> androidFacadeProvider;
   public final Provider<TargetSource> targetSourceProvider;
   public final Provider<PersonalFinanceApi> personalFinanceApiProvider;
   public final Provider<ImageLoader> imageLoaderProvider;
   public final Provider<ValueSource> valueSourceProvider;
   public final Provider<AccountRepository> repositoryProvider;
   public final Provider<ReleaseControlProvider> releaseControlProviderProvider;
   public final Provider<EventLogger> eventLoggerProvider;

   /**
    * Parameter order follows the view model constructor, not the field declaration order. Adding
    * or moving a dependency means changing this signature, the assignments and the call in get()
    * together, keeping the same order.
    */
   public AccountBalancesFactory(Provider<Application> applicationProvider, Provider<IAccountBalancesProvider> balancesProvider, Provider<AccountRepository> repositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ValueSource> valueSourceProvider, Provider<EventBusProvider> eventBusProviderProvider, Provider<ReleaseControlProvider> releaseControlProviderProvider, Provider<EventLogger> eventLoggerProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<TargetSource> targetSourceProvider, Provider<PersonalFinanceApi> personalFinanceApiProvider) {
      this.applicationProvider = applicationProvider;
      this.balancesProvider = balancesProvider;
      this.repositoryProvider = repositoryProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.valueSourceProvider = valueSourceProvider;
      this.eventBusProviderProvider = eventBusProviderProvider;
      this.releaseControlProviderProvider = releaseControlProviderProvider;
      this.eventLoggerProvider = eventLoggerProvider;
      this.preferenceStoreProvider = preferenceStoreProvider;
      this.androidFacadeProvider = androidFacadeProvider;
      this.targetSourceProvider = targetSourceProvider;
      this.personalFinanceApiProvider = personalFinanceApiProvider;
   }

   @Override
   public final Object get() {
      // Providers are resolved left to right, in the constructor's argument order, at call time. A
      // provider that throws aborts construction, and no partial view model escapes. Each field is
      // read once per call, so the twelve arguments come from twelve separate get() calls.
      return new SettingsBottomSheetViewModel(this.applicationProvider.get(), this.balancesProvider.get(), this.repositoryProvider.get(), this.imageLoaderProvider.get(), this.valueSourceProvider.get(), this.eventBusProviderProvider.get(), this.releaseControlProviderProvider.get(), this.eventLoggerProvider.get(), this.preferenceStoreProvider.get(), this.androidFacadeProvider.get(), this.targetSourceProvider.get(), this.personalFinanceApiProvider.get());
   }
}
