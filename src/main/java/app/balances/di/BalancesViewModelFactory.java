/*
 * Dependency-injection provider that builds a SettingsBottomSheetV2ViewModel from nine injected
 * providers. Each get() resolves all of them and returns a new instance. It needs no balances
 * provider, event logger or preference store, unlike AccountBalancesFactory, which builds the
 * first settings view model.
 */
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

public final class BalancesViewModelFactory implements Provider {
   public final Provider<EventBusProvider> eventBusProviderProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<AndroidFacade> androidFacadeProvider;
   public final Provider<TargetSource> targetSourceProvider;
   public final Provider<PersonalFinanceApi> personalFinanceApiProvider;
   public final Provider<ImageLoader> imageLoaderProvider;
   public final Provider<ValueSource> valueSourceProvider;
   public final Provider<AccountRepository> repositoryProvider;
   public final Provider<ReleaseControlProvider> releaseControlProviderProvider;

   /**
    * Parameter order mirrors the view model constructor and differs from the field order. A change
    * to the view model signature needs this constructor, the assignments and get() updated in
    * step.
    */
   public BalancesViewModelFactory(Provider<Application> applicationProvider, Provider<AccountRepository> repositoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ValueSource> valueSourceProvider, Provider<EventBusProvider> eventBusProviderProvider, Provider<ReleaseControlProvider> releaseControlProviderProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<TargetSource> targetSourceProvider, Provider<PersonalFinanceApi> personalFinanceApiProvider) {
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.valueSourceProvider = valueSourceProvider;
      this.eventBusProviderProvider = eventBusProviderProvider;
      this.releaseControlProviderProvider = releaseControlProviderProvider;
      this.androidFacadeProvider = androidFacadeProvider;
      this.targetSourceProvider = targetSourceProvider;
      this.personalFinanceApiProvider = personalFinanceApiProvider;
   }

   @Override
   public final Object get() {
      // Arguments are positional in the view model constructor's order and are resolved fresh on
      // every call, so nothing is shared between view models built by successive calls.
      return new SettingsBottomSheetV2ViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.imageLoaderProvider.get(), this.valueSourceProvider.get(), this.eventBusProviderProvider.get(), this.releaseControlProviderProvider.get(), this.androidFacadeProvider.get(), this.targetSourceProvider.get(), this.personalFinanceApiProvider.get());
   }
}
