/*
 * Links the SettingsBottomSheetV2Fragment bottom sheet, which extends SGBaseBottomSheetFragmentDn,
 * to a Hilt fragment component and a wrapped context. Attaching through either onAttach overload
 * lazily creates the ContextWrapper, then fetches the component once via generatedComponent().
 * That method creates the FragmentComponentManager on first use under componentLock. getContext()
 * and onGetLayoutInflater() return wrapped contexts. getDefaultViewModelProviderFactory() puts
 * Hilt's fragment factory in front of the inherited factory. A reattach to another activity fails
 * a precondition.
 */
package nz.co.belretro.droidbanking.activity.settings.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn;

import settingssheet.SettingsBottomSheetV2Component;

public abstract class Hilt_SettingsBottomSheetV2Fragment extends SGBaseBottomSheetFragmentDn implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean compatContext;

  /**
   * Volatile, because generatedComponent() reads it without holding componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The wrapper and compatContext are both set only on the first call. compatContext keeps the
   * flag value read at that time.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      compatContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: once detached with compatContext false, this gives null. With compatContext true,
    // the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the clone see a wrapper built from this inflater and fragment as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The fetch is what creates the component on the first attach. The flag skips it on any later
    // attach or second overload.
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      SettingsBottomSheetV2Component component = (SettingsBottomSheetV2Component) generatedComponent();
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = contextWrapper;
    // Fails if an earlier wrapper resolves to a different activity than the one now attaching.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      SettingsBottomSheetV2Component component = (SettingsBottomSheetV2Component) generatedComponent();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the inherited factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The first check avoids locking once the manager is set, and the
    // second check ensures only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
