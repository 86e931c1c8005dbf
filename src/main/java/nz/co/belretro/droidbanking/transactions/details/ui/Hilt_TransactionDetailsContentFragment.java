/*
 * Injection base for the transaction details content fragment, built on BNZFragment. Attaching
 * through either overload first builds a fragment component context around the host context,
 * unless one already exists. It then injects through the content fragment component, and the
 * injected flag makes later calls do nothing. getContext returns that wrapper, and
 * onGetLayoutInflater clones the parent inflater around a new wrapper.
 */
package nz.co.belretro.droidbanking.transactions.details.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;

import transactiondetails.TransactionDetailsContentFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_TransactionDetailsContentFragment extends BNZFragment {
  public ContextWrapper componentManager;

  /**
   * Captured together with componentManager and never refreshed. When true, getContext keeps
   * returning the wrapper after the host context is gone.
   */
  public boolean disableGetContext;

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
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
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  public final void initComponentContext() {
    // This guard makes repeat calls from getContext and both onAttach overloads cheap, and it
    // keeps the first wrapper.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before calling into the component, so a nested inject call during injection does
      // nothing.
      injected = true;
      ((TransactionDetailsContentFragmentComponent) generatedComponent()).injectTransactionDetailsContentFragment((TransactionDetailsContentFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
