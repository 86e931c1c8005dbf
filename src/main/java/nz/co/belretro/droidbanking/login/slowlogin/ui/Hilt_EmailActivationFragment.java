package nz.co.belretro.droidbanking.login.slowlogin.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import componentmanager.ContextUnwrapper;
import componentmanager.ContextWrappers;

import slowlogincomponent.EmailActivationFragmentInjector;

import nz.co.belretro.droidbanking.ui.BNZFragment;

import contextfix.ContextCheck;

/**
 * Only EmailActivationFragment may extend this class; any other subclass fails the cast in
 * inject().
 */
public abstract class Hilt_EmailActivationFragment extends BNZFragment {
  public ContextWrappers.ComponentContextWrapper componentContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @CallSuper
  
  @MainThread

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrappers.ComponentContextWrapper componentContext = this.componentContext;
    // The old wrapper is read before ensureContext(), which never replaces it. Reattaching to a
    // different activity is tested here.
    v_2.a(componentContext == null || ContextUnwrapper.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public final Context getContext() {
    // Once contextAvailable is true, the wrapper is returned even when super.getContext() is null.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    if (componentContext == null) {
      Context contextInternal = super.getContext();
      componentContext = new ContextWrappers.ComponentContextWrapper(contextInternal, this);
      contextAvailable = ContextCheck.isEnabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before injecting, so both onAttach paths inject at most once and a failure
      // is not retried.
      injected = true;
      EmailActivationFragmentInjector componentManager = (EmailActivationFragmentInjector) generatedComponent();
      componentManager.injectEmailActivationFragment((EmailActivationFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterInternal = super.onGetLayoutInflater(savedInstanceState);
    ContextWrappers.ComponentContextWrapper componentContext = new ContextWrappers.ComponentContextWrapper(inflaterInternal, this);
    return inflaterInternal.cloneInContext(componentContext);
  }

  public boolean contextAvailable;
}
