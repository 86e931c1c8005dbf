/*
 * Wraps the fragment's context and injects the fragment's dependencies as it attaches, as the base
 * for TransferFragment. Both onAttach overloads call ensureComponentManager, which creates the
 * wrapper a single time, and then injectFragment. getContext and onGetLayoutInflater then return
 * wrapped contexts, so fragment code and inflated views see the same wrapper. The fields
 * componentManager, contextAvailable and injected keep this state between calls.
 */
package nz.co.belretro.droidbanking.payments.features.transfer.ui;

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

import transferdi.TransferFragmentComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

public abstract class Hilt_TransferFragment extends BaseFenleToFragment {
  /**
   * Null until ensureComponentManager first runs, then kept; onAttach(Activity) checks its
   * activity against any new one.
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
    // The wrapper belongs to the first activity, so attaching again to a different activity fails
    // this check.
    Preconditions.checkState(componentContextWrapper == null
        || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null. Null is returned unless the recorded flag is
    // true, in which case the existing wrapper is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only on first creation, so the flag comes from the first attached context.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the fragment's dependencies only once.
  @Override
  public final void injectFragment() {
    if (!injected) {
      // Flag goes up before the component call, so re-entry during injection is a no-op. The cast
      // needs the object to be a TransferFragment.
      injected = true;
      ((TransferFragmentComponent) generatedComponent()).injectTransferFragment((TransferFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a wrapper around the inflater's context, bound to this fragment,
    // instead of the bare context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
