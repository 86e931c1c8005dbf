package activity.cashflow;

import activityfeed.categoryfilter.TipStorage;
import app.coroutines3.DispatcherProvider;
import applynow.data.CategoryDataSource;

public final class CashFlowProviderFactory implements fc.a_2 {
  public final fc.a_2<CategoryDataSource> profileProvider;

  public final fc.a_2<TipStorage> targetRepository;

  public final fc.a_2<DispatcherProvider> clockProvider;

  public CashFlowProviderFactory(fc.a_2<CategoryDataSource> profileProvider,
      fc.a_2<TipStorage> targetRepository, fc.a_2<DispatcherProvider> clockProvider) {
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
