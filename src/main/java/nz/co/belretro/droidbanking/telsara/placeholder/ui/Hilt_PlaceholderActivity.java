/*
 * Attaches an activity to a lazily created ActivityComponentManager and ties a
 * SavedStateHandleHolder to the activity's lifecycle. generatedComponent() and onCreate() both go
 * through componentManager(), which builds the manager once under a lock. onCreate() fetches the
 * holder and supplies the default creation extras when needed, and onDestroy() clears the holder
 * if one was fetched. The default ViewModel factory is wrapped so that ViewModels go through
 * Hilt's activity factory.
 */
package nz.co.belretro.droidbanking.telsara.placeholder.ui;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


import dagger.hilt.internal.GeneratedComponentManager;

import placeholder.PlaceholderActivityContextListener;

public abstract class Hilt_PlaceholderActivity extends AppCompatActivity implements GeneratedComponentManager {

  /**
   * Volatile, so the double-checked locking in componentManager() publishes a fully constructed
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays null unless the application implements GeneratedComponentManager; onDestroy() relies on
   * this.
   */
  public SavedStateHandleHolder componentHolder;

  public boolean injected = false;

  public Hilt_PlaceholderActivity() {
    super();
    addOnContextAvailableListener(new PlaceholderActivityContextListener(this, 0));
  }

  public final ActivityComponentManager componentManager() {
    // Checked again inside the lock, so concurrent first calls create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application supplies components; otherwise it stays
    // null, and onDestroy() skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid, so a holder that is still
      // valid keeps what it already has.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder componentHolder = this.componentHolder;
    if (componentHolder != null) {
      // Clearing the holder after super.onDestroy() releases it together with the activity.
      componentHolder.clear();
    }
  }
}
