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
import apiclient.ApiClientWrapper;
import cache.LocalCache;

import fc.a_2;

/**
 * Builds a new BrameTecWarmupViewModel on each get() call.
 */
public final class BrameTecWarmupViewModelFactory implements a_2 {
   public final a_2<ApiClientWrapper> apiClientProvider;
   public final a_2<Application> applicationProvider;
   public final a_2<PlaybackTimer> cacheProvider;
   public final a_2<AndroidFacade> dispatcherProvider;
   public final a_2<FraudGuard> navigatorProvider;
   public final a_2<EventBusProvider> preferencesProvider;
   public final a_2<DispatcherProvider> repositoryProvider;
   public final a_2<EventLogger> sessionManagerProvider;

   /**
    * Four arguments are concrete factory types rather than raw providers, and each must be
    * assignable to its field's type. Field names do not match the held types, for example
    * cacheProvider holds a PlaybackTimer.
    */
   public BrameTecWarmupViewModelFactory(a_2 applicationProvider, BalanceProviderFactory dispatcherProvider, CoreProviderFactory navigatorProvider, a_2 preferencesProvider, a_2 apiClientProvider, LocalCache cacheProvider, ServiceSwitchingProvider repositoryProvider, a_2 sessionManagerProvider) {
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
      // Arguments follow the constructor's parameter order, which the view model's constructor
      // must share.
      return new BrameTecWarmupViewModel(this.applicationProvider.get(), this.dispatcherProvider.get(), this.navigatorProvider.get(), this.preferencesProvider.get(), this.apiClientProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.sessionManagerProvider.get());
   }
}
