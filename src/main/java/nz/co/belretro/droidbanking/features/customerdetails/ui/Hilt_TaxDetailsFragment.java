package nz.co.belretro.droidbanking.features.customerdetails.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import contextcheck.ContextCheck;

import customerdetails.TaxDetailsFragmentEntryPoint;

import db.ContextUnwrapper;
import db.ContextWrappers;

import nz.co.belretro.droidbanking.ui.BNZFragment;

/**
 * Wraps the host context and injects this fragment at most once per instance.
 */
public abstract class Hilt_TaxDetailsFragment extends BNZFragment {
  public ContextWrappers.ComponentContextWrapper componentManager;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentManager();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrappers.ComponentContextWrapper wrapper = componentManager;
    // Holds on first attach, or when the existing wrapper unwraps to this same activity; the
    // wrapper is never replaced.
    v_2.a(
        wrapper == null || ContextUnwrapper.unwrap(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // No host and flag unset gives null; otherwise the lazily built wrapper is returned instead of
    // the raw host.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set first, so a reentrant call returns at once; a throwing injection is not retried.
      injected = true;
      ((TaxDetailsFragmentEntryPoint) generatedComponent()).injectTaxDetailsFragment(((TaxDetailsFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
  }

  // Wraps the host context once, on first use.
  public final void initializeComponentManager() {
    if (componentManager == null) {
      Context context = super.getContext();
      componentManager = new ContextWrappers.ComponentContextWrapper(context, this);
      disableGetContextFix = ContextCheck.hasHiltContext(super.getContext());
    }
  }
}
