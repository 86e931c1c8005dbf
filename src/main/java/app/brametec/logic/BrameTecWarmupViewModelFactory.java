/*
 * Dependency-injection provider that builds a BrameTecWarmupViewModel from eight dependency
 * providers. The field names do not match their element types, for example cacheProvider supplies
 * a PlaybackTimer, so go by the type when wiring. Each get() resolves all eight providers and
 * returns a new view model.
 */
package app.brametec.logic;

import android.app.Application;

import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.devices.view.FraudGuard;
import app.injection.BalanceProviderFactory;
import app.injection.CoreProviderFactory;
import app.injection.ServiceSwitchingProvider;
import app.logging5.EventLogger;
import app.playback.PlaybackTimer;
import app.session4.EventBusProvider;
import app.brametec.BrameTecProvider;
import cache.LocalCache;

import javax.inject.Provider;

/**
 * Builds a new BrameTecWarmupViewModel on each get() call.
 */
public final class BrameTecWarmupViewModelFactory implements Provider {
   public final Provider<BrameTecProvider> apiClientProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<PlaybackTimer> cacheProvider;
   public final Provider<AndroidFacade> dispatcherProvider;
   public final Provider<FraudGuard> navigatorProvider;
   public final Provider<EventBusProvider> preferencesProvider;
   public final Provider<DispatcherProvider> repositoryProvider;
   public final Provider<EventLogger> sessionManagerProvider;

   /**
    * Three parameters are raw Provider, and four are concrete classes stored as typed providers.
    * The element types are checked only when get() hands the values to the view model, where a
    * mismatch fails with ClassCastException.
    */
   public BrameTecWarmupViewModelFactory(Provider applicationProvider, BalanceProviderFactory dispatcherProvider, CoreProviderFactory navigatorProvider, Provider preferencesProvider, Provider apiClientProvider, LocalCache cacheProvider, ServiceSwitchingProvider repositoryProvider, Provider sessionManagerProvider) {
      this.applicationProvider = applicationProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.navigatorProvider = navigatorProvider;
      this.preferencesProvider = preferencesProvider;
      this.apiClientProvider = apiClientProvider;
      this.cacheProvider = cacheProvider;
      this.repositoryProvider = repositoryProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   @Override
   public final Object get() {
      // Arguments follow the constructor's parameter order, not the field declaration order. Every
      // provider is resolved again on each call.
      return new BrameTecWarmupViewModel(this.applicationProvider.get(), this.dispatcherProvider.get(), this.navigatorProvider.get(), this.preferencesProvider.get(), this.apiClientProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.sessionManagerProvider.get());
   }
}
