package activity.cashflow;

import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;

public final class TargetProviderFactory implements fc.a_2 {
  public final fc.a_2<PreferenceStore> targetProvider;

  public final fc.a_2<CategoryDataSource> profileProvider;

  public TargetProviderFactory(fc.a_2<PreferenceStore> targetProvider,
      fc.a_2<CategoryDataSource> profileProvider) {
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
