package app.gartalin;

import android.app.Application;

import applynow.data.CategoryDataSource;
import app.prefs.PreferenceStore;
import javax.inject.Provider;

/**
 * Each get() call builds a new CategorySelectionViewModel.
 */
public final class ComparisonViewModelFactory implements Provider {
  public final Provider<CategoryDataSource> appProvider;
  public final Provider<PreferenceStore> settingsProvider;
  public final Provider<Application> applicationProvider;

  public ComparisonViewModelFactory(
      Provider<CategoryDataSource> appProvider,
      Provider<PreferenceStore> settingsProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // Arguments must stay in the constructor's order: data source, preference store, application.
    return new CategorySelectionViewModel(
        appProvider.get(),
        settingsProvider.get(),
        applicationProvider.get());
  }
}
