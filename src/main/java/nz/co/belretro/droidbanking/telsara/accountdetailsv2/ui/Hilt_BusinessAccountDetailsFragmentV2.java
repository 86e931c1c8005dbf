/*
 * Injects the V2 business account details fragment and gives it a fragment-scoped context. Each
 * onAttach overload first builds the wrapper once through initContext() and then calls inject(),
 * which is guarded by the injected flag. getContext() hands out the wrapper, and inflation clones
 * the inflater around a wrapper bound to this fragment.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui;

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

import businessaccountsv2.BusinessAccountDetailsFragmentV2Component;

public abstract class Hilt_BusinessAccountDetailsFragmentV2 extends BNZFragment {
  public ContextWrapper contextWrapper;

  public boolean parentContextAvailable;

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // The wrapper is prepared before injection, so anything resolved during injection already sees
    // the fragment-bound context.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The check passes on the first attach, when no wrapper exists yet, or when the same activity
    // attaches again; a different activity causes an IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Context getContext() {
    // A null parent context yields null unless the flag captured in initContext() says the wrapper
    // should still be returned.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Setting the flag first keeps a second attach from injecting the same instance twice.
      injected = true;
      ((BusinessAccountDetailsFragmentV2Component) generatedComponent()).injectBusinessAccountDetailsFragmentV2((BusinessAccountDetailsFragmentV2) this);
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
