/*
 * Supplies a new CategorySelectionViewModel on each get() call. It is built from a category data
 * source, a preference store and the Application, each resolved from its stored provider at call
 * time.
 */
package app.gartalin;

import android.app.Application;

import applynow.data.CategoryDataSource;
import app.prefs.PreferenceStore;
import javax.inject.Provider;

public final class ComparisonViewModelFactory implements Provider {
  public final Provider<CategoryDataSource> categoryDataSourceProvider;
  public final Provider<PreferenceStore> preferenceStoreProvider;
  public final Provider<Application> applicationProvider;

  public ComparisonViewModelFactory(
      Provider<CategoryDataSource> categoryDataSourceProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Application> applicationProvider) {
    this.categoryDataSourceProvider = categoryDataSourceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The providers are asked in field order, and the raw Provider type means callers must cast
    // this Object result.
    return new CategorySelectionViewModel(
        categoryDataSourceProvider.get(),
        preferenceStoreProvider.get(),
        applicationProvider.get());
  }
}
