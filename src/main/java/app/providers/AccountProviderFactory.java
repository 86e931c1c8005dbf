package app.providers;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.injection.AppSingletonProvider;

import app.media.ImageLoader;

import notifications.subscriptions.SubscriptionCache;

/**
 * Despite its name, get() builds a NotificationFeedViewModel, and a fresh one on every call.
 */
public final class AccountProviderFactory implements javax.inject.Provider {
   public final javax.inject.Provider<Application> applicationProvider;
   public final javax.inject.Provider<SubscriptionCache> settingsProvider;
   public final javax.inject.Provider<AccountRepository> accountProvider;
   public final javax.inject.Provider<ImageLoader> coroutineContextProvider;
   public final javax.inject.Provider<AndroidFacade> clockProvider;

   /**
    * Only the first parameter is typed. The other four are raw and must yield SubscriptionCache,
    * AccountRepository, ImageLoader and AndroidFacade in that order, or get() throws
    * ClassCastException.
    */
   public AccountProviderFactory(AppSingletonProvider applicationProvider, javax.inject.Provider settingsProvider, javax.inject.Provider accountProvider, javax.inject.Provider coroutineContextProvider, javax.inject.Provider clockProvider) {
      this.applicationProvider = applicationProvider;
      this.settingsProvider = settingsProvider;
      this.accountProvider = accountProvider;
      this.coroutineContextProvider = coroutineContextProvider;
      this.clockProvider = clockProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      SubscriptionCache subscriptionCache = this.settingsProvider.get();
      AccountRepository accountRepository = this.accountProvider.get();
      ImageLoader imageLoader = this.coroutineContextProvider.get();
      AndroidFacade androidFacade = this.clockProvider.get();
      return new NotificationFeedViewModel(application, subscriptionCache, accountRepository, imageLoader, androidFacade);
   }
}
