package app.categorydetail;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import app.categorisation.TransactionCategoriser;
import app.logging3.ErrorLogger;
import accounts3.AccountRepository;

import fc.a_2;

/**
 * Builds a new CategoryDetailViewModel on every get() call, with no caching.
 */
public final class AppComponentFactory implements a_2 {
   public final a_2<ErrorLogger> apiProvider;
   public final a_2<Application> applicationProvider;
   public final a_2<Context> contextProvider;
   public final a_2<AndroidFacade> dispatcherProvider;
   public final a_2<AccountRepository> loggerProvider;
   public final a_2<TransactionCategoriser> settingsProvider;

   public AppComponentFactory(a_2<Application> applicationProvider, a_2<Context> contextProvider, a_2<AccountRepository> loggerProvider, a_2<TransactionCategoriser> settingsProvider, a_2<ErrorLogger> apiProvider, a_2<AndroidFacade> dispatcherProvider) {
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
