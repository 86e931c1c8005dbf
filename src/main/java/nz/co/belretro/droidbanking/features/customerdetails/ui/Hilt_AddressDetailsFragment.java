/*
 * Connects the fragment to dependency injection. Attaching it wraps the host context together with
 * this fragment, then injects dependencies once through the entry point. getContext and
 * onGetLayoutInflater return wrapped contexts rather than plain ones. Both onAttach overloads
 * share the lazily built wrapper and the injected flag, so only the first call does the work.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui;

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

import customerdetails.AddressDetailsFragmentEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_AddressDetailsFragment extends BNZFragment {
  /**
   * Stays null until the first attach or getContext call, and is never replaced afterwards.
   */
  public ContextWrapper componentManager;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject runs. Both calls are idempotent.
    initializeComponentManager();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentManager;
    // This passes on the first attach, because no wrapper exists yet. On any later attach, the
    // activity behind the wrapper must be the very same instance, or this throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // Returns null for a detached fragment unless the fix is disabled. In that case the cached
    // wrapper is returned, built now if needed.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((AddressDetailsFragmentEntryPoint) generatedComponent()).injectAddressDetailsFragment(((AddressDetailsFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Wraps the host context once, on first use.
  public final void initializeComponentManager() {
    if (componentManager == null) {
      Context context = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
