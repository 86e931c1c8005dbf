package nz.co.belretro.droidbanking.payments.features.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import componentmanagers.ContextUnwrapper;
import componentmanagers.ContextWrappers;

import transferdi.TransferFragmentComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

import fragmentfix.ContextCheck;

/**
 * Attach builds the context wrapper once and injects once. Both onAttach overloads lead to the
 * same guarded steps.
 */
public abstract class Hilt_TransferFragment extends BaseFenleToFragment {
  public ContextWrappers.ComponentContextWrapper componentManager;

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
    // Captured before ensureComponentManager runs, so it is null on the first attach. A later
    // attach must unwrap to the same activity.
    ContextWrappers.ComponentContextWrapper componentContextWrapper = componentManager;
    v_2.a(componentContextWrapper == null
        || ContextUnwrapper.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final Context getContext() {
    // Null only when the base context is missing and the check made at wrapper creation did not
    // pass. The check is false before creation.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // The wrapper is created once and reused. contextAvailable records the check on the context
      // present right now.
      componentManager = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
      contextAvailable = ContextCheck.check(super.getContext());
    }
  }

  // Injects the fragment's dependencies only once.
  @Override
  public final void injectFragment() {
    if (!injected) {
      // Flag first, so injection runs at most once even if it throws.
      injected = true;
      ((TransferFragmentComponent) generatedComponent()).injectTransferFragment((TransferFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(layoutInflater, this));
  }
}
