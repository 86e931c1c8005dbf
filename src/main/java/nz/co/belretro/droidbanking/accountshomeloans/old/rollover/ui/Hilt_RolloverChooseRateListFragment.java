package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import componentcontext.ContextUnwrapper;
import componentcontext.ContextWrappers;

import fragmentcontext.ContextCheck;

import nz.co.belretro.droidbanking.ui.BNZFragment;

import rollover.RolloverChooseRateListFragmentInjector;

/**
 * Supplies a component-wrapped context and inflater and injects on attach. The wrapper is built
 * once and kept.
 */
public abstract class Hilt_RolloverChooseRateListFragment extends BNZFragment {
  public ContextWrappers.ComponentContextWrapper componentManager;

  public boolean injected = false;

  public boolean hasBaseContext;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject runs.
    initComponentManager();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only when no wrapper exists yet or the existing one unwraps to this same activity.
    v_2.a(
        componentManager == null || ContextUnwrapper.unwrap(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // With no underlying context and no base-context flag, returns null rather than wrapping a
    // null context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((RolloverChooseRateListFragmentInjector) delegatedProperties()).injectRolloverChooseRateListFragment((RolloverChooseRateListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment.
    return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
      // Recorded only when the wrapper is first built.
      hasBaseContext = ContextCheck.isBaseContext(super.getContext());
    }
  }
}
