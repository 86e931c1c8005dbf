package activity.cashflow;

import activityfeed.categoryfilter.TipStorage;
import app.coroutines3.DispatcherProvider;
import applynow.data.CategoryDataSource;

public final class CashFlowProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<CategoryDataSource> profileProvider;

  public final javax.inject.Provider<TipStorage> targetRepository;

  public final javax.inject.Provider<DispatcherProvider> clockProvider;

  public CashFlowProviderFactory(javax.inject.Provider<CategoryDataSource> profileProvider,
      javax.inject.Provider<TipStorage> targetRepository, javax.inject.Provider<DispatcherProvider> clockProvider) {
    this.profileProvider = profileProvider;
    this.targetRepository = targetRepository;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    // A new CashFlowProvider per call; the field named clockProvider supplies the
    // DispatcherProvider argument.
    return new CashFlowProvider(profileProvider.get(), targetRepository.get(), clockProvider.get());
  }
}
