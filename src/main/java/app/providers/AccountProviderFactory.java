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
public final class AccountProviderFactory implements fc.a_2 {
   public final fc.a_2<Application> applicationProvider;
   public final fc.a_2<SubscriptionCache> settingsProvider;
   public final fc.a_2<AccountRepository> accountProvider;
   public final fc.a_2<ImageLoader> coroutineContextProvider;
   public final fc.a_2<AndroidFacade> clockProvider;

   /**
    * Only the first parameter is typed. The other four are raw and must yield SubscriptionCache,
    * AccountRepository, ImageLoader and AndroidFacade in that order, or get() throws
    * ClassCastException.
    */
   public AccountProviderFactory(AppSingletonProvider applicationProvider, fc.a_2 settingsProvider, fc.a_2 accountProvider, fc.a_2 coroutineContextProvider, fc.a_2 clockProvider) {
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
