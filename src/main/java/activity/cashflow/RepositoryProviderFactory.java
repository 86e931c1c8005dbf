package activity.cashflow;

import android.content.Context;

import accounts3.AccountRepository;
import activityfeed.categoryfilter.TipStorage;
import app.logging3.ErrorLogger;
import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;

/**
 * Builds a new ActivityCoreProvider on every get() from eight providers, each read at call time.
 */
public final class RepositoryProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<CategoryDataSource> categoryProvider;

  public final javax.inject.Provider<ErrorLogger> transactionProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<PersonalFinanceApi> apiProvider;

  public final javax.inject.Provider<AccountRepository> accountProvider;

  public final javax.inject.Provider<PreferenceStore> statusProvider;

  /**
   * historyProvider and forecastProvider share the TipStorage type, so only their position tells
   * them apart; swapping them at the call site still compiles.
   */
  public final javax.inject.Provider<TipStorage> historyProvider;

  public final javax.inject.Provider<TipStorage> forecastProvider;

  public RepositoryProviderFactory(javax.inject.Provider<CategoryDataSource> categoryProvider,
      javax.inject.Provider<ErrorLogger> transactionProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersonalFinanceApi> apiProvider, javax.inject.Provider<AccountRepository> accountProvider,
      javax.inject.Provider<PreferenceStore> statusProvider, javax.inject.Provider<TipStorage> historyProvider,
      javax.inject.Provider<TipStorage> forecastProvider) {
    this.categoryProvider = categoryProvider;
    this.transactionProvider = transactionProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.accountProvider = accountProvider;
    this.statusProvider = statusProvider;
    this.historyProvider = historyProvider;
    this.forecastProvider = forecastProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match ActivityCoreProvider's constructor exactly, because the two
    // TipStorage arguments are interchangeable by type.
    return new ActivityCoreProvider(categoryProvider.get(), transactionProvider.get(), contextProvider.get(), apiProvider.get(), accountProvider.get(), statusProvider.get(), historyProvider.get(), forecastProvider.get());
  }
}
