package activity.cashflow;

import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;

public final class TargetProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<PreferenceStore> targetProvider;

  public final javax.inject.Provider<CategoryDataSource> profileProvider;

  public TargetProviderFactory(javax.inject.Provider<PreferenceStore> targetProvider,
      javax.inject.Provider<CategoryDataSource> profileProvider) {
    this.targetProvider = targetProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public final Object get() {
    // A new CashFlowCategoryFilter per call, with the preference store first and the category
    // source second.
    return new CashFlowCategoryFilter(targetProvider.get(), profileProvider.get());
  }
}
