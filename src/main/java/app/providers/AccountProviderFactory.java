/*
 * Builds a NotificationFeedViewModel on each get() call from five providers: the Application, a
 * SubscriptionCache, the AccountRepository, an ImageLoader and an AndroidFacade. The constructor
 * takes the application as an AppSingletonProvider and the others as raw providers stored in typed
 * fields, so a provider of the wrong type shows up only as a ClassCastException when get() runs.
 */
package app.providers;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;

import app.injection.AppSingletonProvider;

import app.media.ImageLoader;

import notifications.subscriptions.SubscriptionCache;

public final class AccountProviderFactory implements javax.inject.Provider {
   public final javax.inject.Provider<Application> applicationProvider;
   public final javax.inject.Provider<SubscriptionCache> subscriptionCacheProvider;
   public final javax.inject.Provider<AccountRepository> accountProvider;
   public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
   public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

   public AccountProviderFactory(AppSingletonProvider applicationProvider, javax.inject.Provider subscriptionCacheProvider, javax.inject.Provider accountProvider, javax.inject.Provider imageLoaderProvider, javax.inject.Provider androidFacadeProvider) {
      this.applicationProvider = applicationProvider;
      this.subscriptionCacheProvider = subscriptionCacheProvider;
      this.accountProvider = accountProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.androidFacadeProvider = androidFacadeProvider;
   }

   @Override
   public Object get() {
      Application application = this.applicationProvider.get();
      SubscriptionCache subscriptionCache = this.subscriptionCacheProvider.get();
      AccountRepository accountRepository = this.accountProvider.get();
      ImageLoader imageLoader = this.imageLoaderProvider.get();
      AndroidFacade androidFacade = this.androidFacadeProvider.get();
      return new NotificationFeedViewModel(application, subscriptionCache, accountRepository, imageLoader, androidFacade);
   }
}
