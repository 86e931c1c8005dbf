/*
 * Dependency-injection provider that builds a new CashFlowCategoryFilter from the current
 * preference store and category data source on each get call. The raw Provider type makes get
 * return Object.
 */
package activity.cashflow;

import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;

public final class TargetProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  public final javax.inject.Provider<CategoryDataSource> categoryDataSourceProvider;

  public TargetProviderFactory(javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<CategoryDataSource> categoryDataSourceProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.categoryDataSourceProvider = categoryDataSourceProvider;
  }

  @Override
  public final Object get() {
    return new CashFlowCategoryFilter(preferenceStoreProvider.get(), categoryDataSourceProvider.get());
  }
}
