/*
 * Dependency-injection provider that builds a CashFlowProvider from a category data source, tip
 * storage and a dispatcher provider. Each dependency is pulled from its own Provider at the moment
 * get is called.
 */
package activity.cashflow;

import activityfeed.categoryfilter.TipStorage;
import app.coroutines3.DispatcherProvider;
import applynow.data.CategoryDataSource;

/**
 * Implements the raw Provider type, so get is declared to return Object and callers must cast.
 */
public final class CashFlowProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<CategoryDataSource> categoryDataSourceProvider;

  public final javax.inject.Provider<TipStorage> tipStorageProvider;

  public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

  public CashFlowProviderFactory(javax.inject.Provider<CategoryDataSource> categoryDataSourceProvider,
      javax.inject.Provider<TipStorage> tipStorageProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.categoryDataSourceProvider = categoryDataSourceProvider;
    this.tipStorageProvider = tipStorageProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public final Object get() {
    // A new CashFlowProvider per call.
    return new CashFlowProvider(categoryDataSourceProvider.get(), tipStorageProvider.get(), dispatcherProviderProvider.get());
  }
}
