/*
 * Injects the business account details fragment and binds its context to a fragment-scoped
 * wrapper. Both onAttach overloads create the wrapper through initContext() before inject() runs,
 * and inject() uses the injected flag so the fragment is injected at most once. getContext()
 * returns that wrapper, and onGetLayoutInflater() clones the inflater around a fragment-bound
 * wrapper.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui;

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

import businessaccounts.BusinessAccountDetailsFragmentComponent;

public abstract class Hilt_BusinessAccountDetailsFragment extends BNZFragment {
  public ContextWrapper contextWrapper;

  public boolean parentContextAvailable;

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // initContext() must run first, so the wrapper exists before injection and before any later
    // getContext() call.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapper already exists for a different activity, which
    // is what a retained fragment reattached elsewhere would cause.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the parent context is gone and the fix flag captured in initContext()
    // is false.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    // The flag is set before the cast and injection, so a later attach does not inject again.
    if (!injected) {
      injected = true;
      ((BusinessAccountDetailsFragmentComponent) generatedComponent()).injectBusinessAccountDetailsFragment((BusinessAccountDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
