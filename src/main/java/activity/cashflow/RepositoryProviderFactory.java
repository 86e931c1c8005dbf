/*
 * Dependency-injection provider for ActivityCoreProvider that holds one Provider for each
 * constructor argument. Each get call resolves all eight providers and passes the results by
 * position, so the order of that call must follow ActivityCoreProvider's parameter order.
 */
package activity.cashflow;

import android.content.Context;

import accounts3.AccountRepository;
import activityfeed.categoryfilter.TipStorage;
import app.logging3.ErrorLogger;
import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;

/**
 * Implements the raw Provider type, so get returns Object; a new ActivityCoreProvider is built on
 * every call rather than cached.
 */
public final class RepositoryProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<CategoryDataSource> categoryProvider;

  public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;

  public final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the Retrofit PersonalFinanceApi service.
   */
  public final javax.inject.Provider<PersonalFinanceApi> apiProvider;

  public final javax.inject.Provider<AccountRepository> accountProvider;

  public final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * spendTrackerCategoryFilterProviderProvider and cashFlowCategoryFilterProviderProvider share the
   * TipStorage type, so only their position tells them apart; swapping them at the call site still
   * compiles.
   */
  public final javax.inject.Provider<TipStorage> spendTrackerCategoryFilterProviderProvider;

  public final javax.inject.Provider<TipStorage> cashFlowCategoryFilterProviderProvider;

  public RepositoryProviderFactory(javax.inject.Provider<CategoryDataSource> categoryProvider,
      javax.inject.Provider<ErrorLogger> errorLoggerProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersonalFinanceApi> apiProvider, javax.inject.Provider<AccountRepository> accountProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<TipStorage> spendTrackerCategoryFilterProviderProvider,
      javax.inject.Provider<TipStorage> cashFlowCategoryFilterProviderProvider) {
    this.categoryProvider = categoryProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.accountProvider = accountProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.spendTrackerCategoryFilterProviderProvider = spendTrackerCategoryFilterProviderProvider;
    this.cashFlowCategoryFilterProviderProvider = cashFlowCategoryFilterProviderProvider;
  }

  @Override
  public final Object get() {
    // Every provider is asked again on each call, so whether two ActivityCoreProvider instances
    // share a dependency depends on the provider that supplies it.
    return new ActivityCoreProvider(categoryProvider.get(), errorLoggerProvider.get(), contextProvider.get(), apiProvider.get(), accountProvider.get(), preferenceStoreProvider.get(), spendTrackerCategoryFilterProviderProvider.get(), cashFlowCategoryFilterProviderProvider.get());
  }
}
