/*
 * Wraps the fragment's context and injects the fragment's dependencies as it attaches, as the base
 * for PaymentFragment. Either onAttach overload calls ensureComponentManager, which builds the
 * wrapper once, and then injectFragment. getContext and onGetLayoutInflater then hand out wrapped
 * contexts, so fragment code and inflated views both see the wrapper. The fields componentManager,
 * contextAvailable and injected hold this state between calls.
 */
package nz.co.belretro.droidbanking.payments.features.payment.ui;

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

import paymentdi.PaymentFragmentComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

public abstract class Hilt_PaymentFragment extends BaseFenleToFragment {
  /**
   * Created lazily by ensureComponentManager and kept afterwards; onAttach(Activity) compares its
   * activity with any later one.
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
    // A wrapper built for one activity must not be reused with another, so a second attach to a
    // different activity fails here.
    Preconditions.checkState(componentContextWrapper == null
        || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final Context getContext() {
    // After detach super.getContext() is null. Null is returned unless the flag recorded by
    // ensureComponentManager is set, in which case the earlier wrapper comes back.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first made, so the flag reflects the first context.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the fragment's dependencies only once.
  @Override
  public final void injectFragment() {
    if (!injected) {
      // Set before injecting, so a nested call during injection returns at once. The cast fails
      // unless the object is a PaymentFragment.
      injected = true;
      ((PaymentFragmentComponent) generatedComponent()).injectPaymentFragment((PaymentFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is a wrapper around the inflater's own context, tied to this fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
