/*
 * Gives ActivityHomeFragment a wrapped context and injects it from ActivityHomeComponent. Each
 * onAttach overload first creates the ContextWrapper if it is absent, then calls inject().
 * inject() injects only once, because the injected flag is set before the component call.
 * getContext() and onGetLayoutInflater() return wrapped contexts rather than the host context.
 * generatedComponent() is not defined in this class.
 */
package nz.co.belretro.droidbanking.activity.home.ui;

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

import activityhome.ActivityHomeComponent;

public abstract class Hilt_ActivityHomeFragment extends BNZFragment {
  public ContextWrapper contextWrapper;

  public boolean compatContext;

  public boolean injected = false;

  /**
   * Builds the wrapper only on the first call. compatContext is taken from the library flag at
   * that moment and kept.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      compatContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // A fragment that is detached or not yet attached gets null while compatContext is false. If
    // the flag made it true, the stale wrapper is returned instead.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapping the inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = contextWrapper;
    // A second attach must resolve to the activity the existing wrapper was built for. Otherwise
    // the state check fails.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Guards against a repeat injection when both onAttach overloads run or the fragment attaches
    // again.
    if (!injected) {
      injected = true;
      ((ActivityHomeComponent) generatedComponent()).injectActivityHomeFragment((ActivityHomeFragment) this);
    }
  }
}
