/*
 * Supplies a GartaLinViewModel through the javax.inject Provider interface and holds one provider
 * for each constructor dependency. The constructor only stores the ten providers. Nothing is
 * resolved until get(), which asks every provider for a value and passes the values on in a fixed
 * order. The view model itself is new on each call. Whether two calls share a dependency instance
 * is decided by each stored provider.
 */
package app.gartalin;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.categorisation.TransactionCategoriser;
import app.coroutines3.DispatcherProvider;
import app.feed.chart.DepositCalculatorView;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result to
 * GartaLinViewModel.
 */
public final class ComparisonFactory implements Provider {
  /**
   * Every field is public and final, is set once by the constructor and is read only in get().
   */
  public final Provider<Application> applicationProvider;
  public final Provider<DispatcherProvider> dispatcherProviderProvider;
  public final Provider<TransactionCategoriser> transactionCategoriserProvider;
  public final Provider<PreferenceStore> preferenceStoreProvider;
  public final Provider<AccountRepository> accountRepositoryProvider;
  public final Provider<DepositCalculatorView> depositCalculatorViewProvider;
  public final Provider<EventLogger> eventLoggerProvider;
  public final Provider<Context> contextProvider;
  public final Provider<CategoryDataSource> categoryDataSourceProvider;
  public final Provider<ErrorLogger> errorLoggerProvider;

  /**
   * No null checks are made here, so a null provider only fails later, with a
   * NullPointerException, when get() calls it.
   */
  public ComparisonFactory(
      Provider<Application> applicationProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<TransactionCategoriser> transactionCategoriserProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DepositCalculatorView> depositCalculatorViewProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Context> contextProvider,
      Provider<CategoryDataSource> categoryDataSourceProvider,
      Provider<ErrorLogger> errorLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.transactionCategoriserProvider = transactionCategoriserProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.depositCalculatorViewProvider = depositCalculatorViewProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.contextProvider = contextProvider;
    this.categoryDataSourceProvider = categoryDataSourceProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  /**
   * Each call resolves all ten providers in argument order, so a provider that throws stops
   * construction before the remaining ones are asked.
   */
  @Override
  public Object get() {
    // A new GartaLinViewModel is built on every call. The arguments must follow the
    // constructor's parameter order exactly, because several are passed by position only, and
    // reordering fields here would silently shift dependencies.
    return new GartaLinViewModel(
        applicationProvider.get(),
        dispatcherProviderProvider.get(),
        transactionCategoriserProvider.get(),
        preferenceStoreProvider.get(),
        accountRepositoryProvider.get(),
        depositCalculatorViewProvider.get(),
        eventLoggerProvider.get(),
        contextProvider.get(),
        categoryDataSourceProvider.get(),
        errorLoggerProvider.get());
  }
}
