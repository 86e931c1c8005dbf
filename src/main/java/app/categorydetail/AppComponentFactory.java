package app.categorydetail;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import app.categorisation.TransactionCategoriser;
import app.logging3.ErrorLogger;
import accounts3.AccountRepository;

import javax.inject.Provider;

/**
 * Builds a new CategoryDetailViewModel on every get() call, with no caching.
 */
public final class AppComponentFactory implements Provider {
   public final Provider<ErrorLogger> apiProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<Context> contextProvider;
   public final Provider<AndroidFacade> dispatcherProvider;
   public final Provider<AccountRepository> loggerProvider;
   public final Provider<TransactionCategoriser> settingsProvider;

   public AppComponentFactory(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<AccountRepository> loggerProvider, Provider<TransactionCategoriser> settingsProvider, Provider<ErrorLogger> apiProvider, Provider<AndroidFacade> dispatcherProvider) {
      this.applicationProvider = applicationProvider;
      this.contextProvider = contextProvider;
      this.loggerProvider = loggerProvider;
      this.settingsProvider = settingsProvider;
      this.apiProvider = apiProvider;
      this.dispatcherProvider = dispatcherProvider;
   }

   @Override
   public final Object get() {
      // Arguments are passed by position in the constructor's parameter order, not the field
      // declaration order, so that order must match the view model's constructor.
      return new CategoryDetailViewModel(this.applicationProvider.get(), this.contextProvider.get(), this.loggerProvider.get(), this.settingsProvider.get(), this.apiProvider.get(), this.dispatcherProvider.get());
   }
}
