/*
 * Hilt base for the welcome activity, which manages its own component. A lazily created
 * ActivityComponentManager backs generatedComponent(), a WelcomeContextListener is registered at
 * construction, and the default view-model factory is wrapped by Hilt. onCreate takes the
 * SavedStateHandleHolder from the manager and onDestroy clears it, so the holder lives only as
 * long as this activity instance.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui;


import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import slowlogincomponent.WelcomeContextListener;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WelcomeActivity extends AppCompatActivity implements GeneratedComponentManager {
  public SavedStateHandleHolder dataHolder;

  public volatile ActivityComponentManager componentManager;

  
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WelcomeActivity() {
    addOnContextAvailableListener(new WelcomeContextListener(this, 0));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking on componentLock with a volatile field, so concurrent callers share one
   * ActivityComponentManager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  @CallSuper

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // dataHolder stays null unless the application is a GeneratedComponentManager, hence the null
    // check in onDestroy.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
      this.dataHolder = componentManager;
      // An invalid holder is given this activity's default view-model creation extras; a valid one
      // keeps what it already has.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the holder after super.onDestroy; this is skipped when onCreate never set it.
    if (dataHolder != null) {
      dataHolder.clear();
    }
  }
}
