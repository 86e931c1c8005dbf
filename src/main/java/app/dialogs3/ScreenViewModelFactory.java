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
public final class ScreenViewModelFactory implements fc.a_2 {
   public final fc.a_2<Application> applicationProvider;
   public final fc.a_2<AccountRepository> accountProvider;
   public final fc.a_2<FraudGuard> sessionProvider;
   public final fc.a_2<SessionStateListener> preferencesProvider;
   public final fc.a_2<DispatcherProvider> networkProvider;
   public final fc.a_2<AndroidFacade> dispatcherProvider;
   public final fc.a_2<FeatureModulesProvider> repositoryProvider;
   public final fc.a_2<EventLogger> storageProvider;

   /**
    * Field names do not match what the fields yield: sessionProvider gives FraudGuard and
    * networkProvider gives DispatcherProvider. Parameter position, not name, decides which
    * dependency is used where.
    */
   public ScreenViewModelFactory(fc.a_2<Application> applicationProvider, fc.a_2<AccountRepository> accountProvider, fc.a_2<FraudGuard> sessionProvider, fc.a_2<SessionStateListener> preferencesProvider, fc.a_2<DispatcherProvider> networkProvider, fc.a_2<AndroidFacade> dispatcherProvider, fc.a_2<FeatureModulesProvider> repositoryProvider, fc.a_2<EventLogger> storageProvider) {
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
