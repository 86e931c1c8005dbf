package nz.co.belretro.droidbanking.transactions.details.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;

import componentmanagers.ContextUnwrapper;
import componentmanagers.ContextWrappers;

import transactiondetails.TransactionDetailsContentFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

import contextfix.ContextCheck;

/**
 * Attach flow for a Hilt-injected fragment. The wrapper is built once and kept after detach.
 */
public abstract class Hilt_TransactionDetailsContentFragment extends BNZFragment {
  public ContextWrappers.ComponentContextWrapper componentManager;

  public boolean disableGetContext;

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    // Both overloads may run on one attach. Injection happens only on the first call, after the
    // wrapper exists.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(componentManager == null || ContextUnwrapper.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  /**
   * Needs super.onAttach first, since super.getContext() is null before attach. Later calls keep
   * the first wrapper and flag.
   */
  public final void initComponentContext() {
    if (componentManager == null) {
      componentManager = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
      disableGetContext = ContextCheck.isFixEnabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null without a base context, unless the flag read at init is set.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((TransactionDetailsContentFragmentComponent) generatedComponent()).injectTransactionDetailsContentFragment((TransactionDetailsContentFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per call gives inflated views the component context.
    return original.cloneInContext(new ContextWrappers.ComponentContextWrapper(original, this));
  }
}
