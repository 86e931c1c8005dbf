/*
 * Builds a Hilt component for GartaLinTopFiveBottomSheetFragment on demand. Either onAttach
 * overload first makes the context wrapper; on the first attach it then gets a
 * TopFiveBottomSheetComponent and checks the casts without injecting anything. getContext and the
 * layout inflater return Hilt wrappers around the host context, so the fragment's own code and the
 * views it inflates see those wrappers.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui;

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

import dagger.hilt.internal.GeneratedComponentManager;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import qh.TopFiveBottomSheetComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for GartaLinTopFiveBottomSheetFragment. It also holds its own component manager
 * and supplies the default ViewModel factory.
 */
public abstract class Hilt_GartaLinTopFiveBottomSheetFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
  /**
   * Set once in ensureComponentManager and reused afterwards; getContext returns it in place of
   * the host context.
   */
  public ContextWrapper componentManager;

  /**
   * Holds the result of FragmentGetContextFix for the first context seen; when true, getContext
   * still returns the wrapper after the fragment's own context is gone.
   */
  public boolean hasParentContext;

  /**
   * volatile together with componentLock lets generatedComponent() create at most one
   * FragmentComponentManager, and lets other threads see it fully built.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Ensures the component lookup and casts run only on the first attach, even when both overloads
   * run for one attach.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach(context) may already have called onAttach(Activity) here, which built the
    // wrapper and set injected, so both steps are no-ops on that path.
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Nothing to inject; only the component and fragment types are checked.
      TopFiveBottomSheetComponent component = (TopFiveBottomSheetComponent) generatedComponent();
      GartaLinTopFiveBottomSheetFragment fragment = (GartaLinTopFiveBottomSheetFragment) this;
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = componentManager;
    // Passes on a first attach (no wrapper yet) or a reattach to the same activity; any other
    // activity throws.
    Preconditions.checkState(componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Nothing to inject; only the component and fragment types are checked.
      TopFiveBottomSheetComponent component = (TopFiveBottomSheetComponent) generatedComponent();
      GartaLinTopFiveBottomSheetFragment fragment = (GartaLinTopFiveBottomSheetFragment) this;
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while the fragment has no context, unless the fix is disabled, in which case
    // the existing wrapper is returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // Reads super.getContext(), because the overridden getContext would call back here and
      // recurse before componentManager is set.
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's clone carries a fragment wrapper, so inflated views resolve their context
    // through Hilt.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        // Re-checked under the lock so that two threads arriving together create only one manager.
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }
}
