/*
 * Builds a SecondFactorAuthenticationViewModel on demand. The constructor stores eight providers,
 * and each get() call asks every one of them for a value and passes the eight results to the
 * view-model constructor. Nothing is cached here, so each get() returns a new view model, and
 * whether its dependencies are shared depends on the providers supplied. The return type is Object
 * because the class implements the raw Provider interface.
 */
package app.dialogs3;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.coroutines3.DispatcherProvider;

import app.devices.view.FraudGuard;

import app.intent.FeatureModulesProvider;

import app.logging5.EventLogger;

import app.session4.SessionStateListener;

public final class ScreenViewModelFactory implements javax.inject.Provider {
   public final javax.inject.Provider<Application> applicationProvider;
   public final javax.inject.Provider<AccountRepository> accountProvider;
   public final javax.inject.Provider<FraudGuard> fraudGuardProvider;
   public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
   public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
   public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
   public final javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider;
   public final javax.inject.Provider<EventLogger> eventLoggerProvider;

   /**
    * Parameter position, not name, decides which dependency is used where.
    */
   public ScreenViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountProvider, javax.inject.Provider<FraudGuard> fraudGuardProvider, javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider, javax.inject.Provider<AndroidFacade> androidFacadeProvider, javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
      this.applicationProvider = applicationProvider;
      this.accountProvider = accountProvider;
      this.fraudGuardProvider = fraudGuardProvider;
      this.sessionStateListenerProvider = sessionStateListenerProvider;
      this.dispatcherProviderProvider = dispatcherProviderProvider;
      this.androidFacadeProvider = androidFacadeProvider;
      this.featureModulesProviderProvider = featureModulesProviderProvider;
      this.eventLoggerProvider = eventLoggerProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      AccountRepository accountRepository = this.accountProvider.get();
      FraudGuard fraudGuard = this.fraudGuardProvider.get();
      SessionStateListener sessionStateListener = this.sessionStateListenerProvider.get();
      DispatcherProvider dispatchers = this.dispatcherProviderProvider.get();
      AndroidFacade androidFacade = this.androidFacadeProvider.get();
      FeatureModulesProvider featureModules = this.featureModulesProviderProvider.get();
      EventLogger eventLogger = this.eventLoggerProvider.get();
      return new SecondFactorAuthenticationViewModel(application, accountRepository, fraudGuard, sessionStateListener, dispatchers, androidFacade, featureModules, eventLogger);
   }
}
