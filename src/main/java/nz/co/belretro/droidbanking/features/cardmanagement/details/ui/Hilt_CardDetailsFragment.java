/*
 * Injects CardDetailsFragment through CardDetailsComponent when it attaches, and exposes a context
 * wrapped around this fragment. Each onAttach builds the wrapper if it is missing and then calls
 * inject, which does its work only once per instance. getContext and onGetLayoutInflater both
 * return wrapped contexts rather than the plain host one.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.details.ui;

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

import nz.co.belretro.droidbanking.ui.BNZFragment;

import carddetailscomponents.CardDetailsComponent;

public abstract class Hilt_CardDetailsFragment extends BNZFragment {
  /**
   * Set once by ensureComponentManager; the null check there keeps it from being rebuilt on later
   * attaches.
   */
  public ContextWrapper componentManager;

  public boolean hasWrappedContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // If a wrapper already exists, the new activity must be the one it was built on, or an
    // exception is thrown.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // Null is returned only when the base context is gone and hasWrappedContext is false.
    if (super.getContext() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Marked before injecting so that repeated attaches inject only once.
      injected = true;
      ((CardDetailsComponent) generatedComponent()).inject((CardDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

}
