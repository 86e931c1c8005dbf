/*
 * Dependency-injection base for the transaction dispute activity. generatedComponent delegates to
 * an activity component manager that is built lazily under a lock. The same manager supplies a
 * saved-state holder: onCreate seeds it with the default view-model creation extras when it is
 * invalid, and onDestroy clears it. getDefaultViewModelProviderFactory wraps the default factory
 * through Hilt's activity factory.
 */
package nz.co.belretro.droidbanking.transactions.details.ui;


import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import contextlisteners.ContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TransactionDisputeActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * volatile, so a thread that skips the lock still sees a fully built manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder viewModelHolder;

  public boolean injected = false;

  public Hilt_TransactionDisputeActivity() {
    super();

    addOnContextAvailableListener(new ContextAvailableListener(this, 1));
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application is not a component manager, viewModelHolder stays null and onDestroy
    // skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelHolder = getActivityComponentManager().getSavedStateHandleHolder();
      if (viewModelHolder.isInvalid()) {
        viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }
}
