/*
 * Links the CategoryFilterFragment bottom sheet to a Hilt fragment component and a wrapped
 * context. An attach through either onAttach overload creates the ContextWrapper if it is absent,
 * then obtains the component a single time through generatedComponent(). That method lazily
 * creates the FragmentComponentManager under componentLock. getContext() and onGetLayoutInflater()
 * supply wrapped contexts. getDefaultViewModelProviderFactory() layers Hilt's fragment factory
 * over the inherited one. Attaching again to a different activity breaks a precondition and fails.
 */
package nz.co.belretro.droidbanking.activity.filters.ui;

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

import categoryfilter.CategoryFilterComponent;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CategoryFilterFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean compatContext;

  /**
   * Volatile, so a thread that sees it non-null outside the lock also sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The wrapper is set once. compatContext is read from the library flag alongside it and controls
   * the detached behaviour of getContext().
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
    // Returns null when the superclass context is gone and compatContext is false, which is also
    // the case before any attach. Otherwise it returns the cached wrapper.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper built from the inflater and this fragment, so views
    // it inflates carry that wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The cast result is only held locally. The call matters because it makes the component exist,
    // and the flag limits that to the first attach.
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      CategoryFilterComponent component = (CategoryFilterComponent) generatedComponent();
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = contextWrapper;
    // Passes when no wrapper exists yet, or when the existing one resolves to this same activity.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      CategoryFilterComponent component = (CategoryFilterComponent) generatedComponent();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, so it still serves view models the Hilt factory does
    // not handle.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The inner check under the lock prevents two threads that both saw null from each creating a
    // manager.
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
