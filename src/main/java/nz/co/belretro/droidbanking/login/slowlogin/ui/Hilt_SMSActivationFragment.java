/*
 * Hilt base for the SMS activation fragment, which has fields to inject. The first attach wraps
 * the host context once, then inject() hands this fragment to the SMSActivationFragmentInjector
 * component. The injected flag keeps injection to a single run although both onAttach overloads
 * call inject(), and getContext() and the inflater return the Hilt wrapper.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui;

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

import slowlogincomponent.SMSActivationFragmentInjector;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_SMSActivationFragment extends BNZFragment {
  public ContextWrapper componentContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before injection so that it is in place when injection runs.
    ensureContext();
    inject();
  }

  @CallSuper
  
  @MainThread

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // If the current wrapper was made for another activity, checkState throws
    // IllegalStateException; when no wrapper exists yet, the check passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public final Context getContext() {
    // Null results only when the host context is missing and contextAvailable is false; otherwise
    // the cached wrapper comes back.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    if (componentContext == null) {
      Context contextInternal = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(contextInternal, this);
      // contextAvailable records isFragmentGetContextFixDisabled for the host context and controls
      // getContext() after detach.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Setting the flag first makes any repeated inject() call return without injecting again.
      injected = true;
      SMSActivationFragmentInjector componentManager = (SMSActivationFragmentInjector) generatedComponent();
      componentManager.injectSMSActivationFragment((SMSActivationFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterInternal = super.onGetLayoutInflater(savedInstanceState);
    // Wraps each inflater in a new wrapper without updating componentContext.
    ContextWrapper componentContext = FragmentComponentManager.createContextWrapper(inflaterInternal, this);
    return inflaterInternal.cloneInContext(componentContext);
  }

  public boolean contextAvailable;
}
