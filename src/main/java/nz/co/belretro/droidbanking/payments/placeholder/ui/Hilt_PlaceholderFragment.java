/*
 * Wraps the fragment's context and injects the fragment's dependencies as it attaches, as the base
 * for PlaceholderFragment, on top of BaseComposeFenleToFragment. Each onAttach overload calls
 * ensureComponentManager, which makes the wrapper once, and then injectFragment. getContext and
 * onGetLayoutInflater then give out wrapped contexts, so fragment code and inflated views share
 * the wrapper. The fields componentManager, contextAvailable and injected carry this state across
 * calls.
 */
package nz.co.belretro.droidbanking.payments.placeholder.ui;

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

import placeholderdi.PlaceholderFragmentComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment;

public abstract class Hilt_PlaceholderFragment extends BaseComposeFenleToFragment {
  /**
   * Built on first need by ensureComponentManager and never replaced; onAttach(Activity) compares
   * its activity with a newly given one.
   */
  public ContextWrapper componentManager;

  public boolean contextAvailable;

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectFragment();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = componentManager;
    // Reattaching to a different activity would pair the old wrapper with the wrong host, so the
    // check fails in that case.
    Preconditions.checkState(componentContextWrapper == null
        || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final Context getContext() {
    // super.getContext() is null once detached. Null is returned then, unless the flag recorded by
    // ensureComponentManager is set, in which case the earlier wrapper is kept.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only when the wrapper is first created, so the flag reflects the first context.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the fragment's dependencies only once.
  @Override
  public final void injectFragment() {
    if (!injected) {
      // Raised before the component call, so a nested call during injection does nothing. The cast
      // needs the object to be a PlaceholderFragment.
      injected = true;
      ((PlaceholderFragmentComponent) generatedComponent()).injectPlaceholderFragment((PlaceholderFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a wrapper around the inflater's context, tied to this
    // fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
