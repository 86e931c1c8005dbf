package app.dialogs3;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.coroutines3.DispatcherProvider;

import app.devices.view.FraudGuard;

import app.intent.FeatureModulesProvider;

import app.logging5.EventLogger;

import app.session4.SessionStateListener;

/**
 * Builds a new SecondFactorAuthenticationViewModel on every get() and keeps no instance, so each
 * call resolves all eight providers again.
 */
public final class ScreenViewModelFactory implements javax.inject.Provider {
   public final javax.inject.Provider<Application> applicationProvider;
   public final javax.inject.Provider<AccountRepository> accountProvider;
   public final javax.inject.Provider<FraudGuard> sessionProvider;
   public final javax.inject.Provider<SessionStateListener> preferencesProvider;
   public final javax.inject.Provider<DispatcherProvider> networkProvider;
   public final javax.inject.Provider<AndroidFacade> dispatcherProvider;
   public final javax.inject.Provider<FeatureModulesProvider> repositoryProvider;
   public final javax.inject.Provider<EventLogger> storageProvider;

   /**
    * Field names do not match what the fields yield: sessionProvider gives FraudGuard and
    * networkProvider gives DispatcherProvider. Parameter position, not name, decides which
    * dependency is used where.
    */
   public ScreenViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountProvider, javax.inject.Provider<FraudGuard> sessionProvider, javax.inject.Provider<SessionStateListener> preferencesProvider, javax.inject.Provider<DispatcherProvider> networkProvider, javax.inject.Provider<AndroidFacade> dispatcherProvider, javax.inject.Provider<FeatureModulesProvider> repositoryProvider, javax.inject.Provider<EventLogger> storageProvider) {
      this.applicationProvider = applicationProvider;
      this.accountProvider = accountProvider;
      this.sessionProvider = sessionProvider;
      this.preferencesProvider = preferencesProvider;
      this.networkProvider = networkProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.repositoryProvider = repositoryProvider;
      this.storageProvider = storageProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      AccountRepository accountRepository = this.accountProvider.get();
      FraudGuard fraudGuard = this.sessionProvider.get();
      SessionStateListener sessionStateListener = this.preferencesProvider.get();
      DispatcherProvider dispatchers = this.networkProvider.get();
      AndroidFacade androidFacade = this.dispatcherProvider.get();
      FeatureModulesProvider featureModules = this.repositoryProvider.get();
      EventLogger eventLogger = this.storageProvider.get();
      // Argument order must match the view model constructor: application, accounts, fraud guard,
      // session listener, dispatchers, platform facade, feature modules, logger.
      return new SecondFactorAuthenticationViewModel(application, accountRepository, fraudGuard, sessionStateListener, dispatchers, androidFacade, featureModules, eventLogger);
   }
}
