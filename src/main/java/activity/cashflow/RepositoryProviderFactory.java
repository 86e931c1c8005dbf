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
public final class RepositoryProviderFactory implements fc.a_2 {
  public final fc.a_2<CategoryDataSource> categoryProvider;

  public final fc.a_2<ErrorLogger> transactionProvider;

  public final fc.a_2<Context> contextProvider;

  public final fc.a_2<PersonalFinanceApi> apiProvider;

  public final fc.a_2<AccountRepository> accountProvider;

  public final fc.a_2<PreferenceStore> statusProvider;

  /**
   * historyProvider and forecastProvider share the TipStorage type, so only their position tells
   * them apart; swapping them at the call site still compiles.
   */
  public final fc.a_2<TipStorage> historyProvider;

  public final fc.a_2<TipStorage> forecastProvider;

  public RepositoryProviderFactory(fc.a_2<CategoryDataSource> categoryProvider,
      fc.a_2<ErrorLogger> transactionProvider, fc.a_2<Context> contextProvider,
      fc.a_2<PersonalFinanceApi> apiProvider, fc.a_2<AccountRepository> accountProvider,
      fc.a_2<PreferenceStore> statusProvider, fc.a_2<TipStorage> historyProvider,
      fc.a_2<TipStorage> forecastProvider) {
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
