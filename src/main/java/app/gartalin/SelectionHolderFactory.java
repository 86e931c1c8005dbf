/*
 * Supplies a new MonthPickerViewModel on every get() call, resolving the Application from the
 * stored provider each time; callers cast the raw Object result.
 */
package app.gartalin;

import android.app.Application;

import javax.inject.Provider;

public final class SelectionHolderFactory implements Provider {
  public final Provider<Application> applicationProvider;

  public SelectionHolderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    return new MonthPickerViewModel(application);
  }
}
