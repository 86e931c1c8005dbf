/*
 * Dependency-injection provider that builds a CategoryDetailViewModel from six providers. It
 * passes the Application and a separate Context provider side by side, together with the account
 * repository, the transaction categoriser, the error logger and the Android facade. Nothing is
 * cached: each get() resolves every provider again and returns a new view model.
 */
package app.categorydetail;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import app.categorisation.TransactionCategoriser;
import app.logging3.ErrorLogger;
import accounts3.AccountRepository;

import javax.inject.Provider;

public final class AppComponentFactory implements Provider {
   public final Provider<ErrorLogger> errorLoggerProvider;
   public final Provider<Application> applicationProvider;
   public final Provider<Context> contextProvider;
   public final Provider<AndroidFacade> androidFacadeProvider;
   public final Provider<AccountRepository> accountRepositoryProvider;
   public final Provider<TransactionCategoriser> transactionCategoriserProvider;

   public AppComponentFactory(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<TransactionCategoriser> transactionCategoriserProvider, Provider<ErrorLogger> errorLoggerProvider, Provider<AndroidFacade> androidFacadeProvider) {
      this.applicationProvider = applicationProvider;
      this.contextProvider = contextProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.transactionCategoriserProvider = transactionCategoriserProvider;
      this.errorLoggerProvider = errorLoggerProvider;
      this.androidFacadeProvider = androidFacadeProvider;
   }

   @Override
   public final Object get() {
      // Positional arguments in the constructor's parameter order. Application and Context are
      // both passed, and both come from independent providers.
      return new CategoryDetailViewModel(this.applicationProvider.get(), this.contextProvider.get(), this.accountRepositoryProvider.get(), this.transactionCategoriserProvider.get(), this.errorLoggerProvider.get(), this.androidFacadeProvider.get());
   }
}
