/*
 * Gives RolloverChooseRateListFragment a Hilt context wrapper and injects it at most once. Both
 * onAttach overloads create the wrapper and then inject. getContext returns that wrapper instead
 * of the raw host context. onGetLayoutInflater clones the inflater onto a wrapper so that inflated
 * views see this fragment. componentManager, hasBaseContext and injected are shared by these calls
 * and are each set once.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui;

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

import rollover.RolloverChooseRateListFragmentInjector;

public abstract class Hilt_RolloverChooseRateListFragment extends BNZFragment {
  public ContextWrapper componentManager;

  public boolean injected = false;

  public boolean hasBaseContext;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a second attach the existing wrapper must belong to the same activity. A fragment
    // reattached to a different activity fails here with IllegalStateException.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // With no host context, null is returned unless hasBaseContext recorded that the getContext
    // fix is disabled. In that case the wrapper built earlier is returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    // Both onAttach overloads call this, so the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((RolloverChooseRateListFragmentInjector) delegatedProperties()).injectRolloverChooseRateListFragment((RolloverChooseRateListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a context wrapper tied to this fragment, so views inflated through
    // it get that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentManager() {
    // The wrapper is created only once. Later calls keep the first one, which is why
    // onAttach(Activity) checks that the activity has not changed.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
