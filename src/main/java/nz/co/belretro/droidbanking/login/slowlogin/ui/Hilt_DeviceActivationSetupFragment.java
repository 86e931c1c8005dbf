/*
 * Hilt base for the device activation setup fragment, which receives no injected fields. Attaching
 * wraps the host context once, and getContext() and onGetLayoutInflater then serve a Hilt context
 * wrapper rather than the plain host context. generatedComponent() lazily builds one
 * FragmentComponentManager and reuses it. The injected flag keeps the component lookup to a single
 * run when both onAttach overloads fire.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import slowlogincomponent.DeviceActivationSetupFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeviceActivationSetupFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    // ensureContext must follow super.onAttach, because it wraps whatever super.getContext()
    // returns at that moment.
    ensureContext();
    if (!injected) {
      injected = true;
      DeviceActivationSetupFragmentInjector componentManager = (DeviceActivationSetupFragmentInjector) generatedComponent();
      // Nothing is injected into this fragment; only the type checks remain.
      DeviceActivationSetupFragment fragment = (DeviceActivationSetupFragment) this;
      componentManager.getClass();
    }
  }

  @CallSuper
  
  @MainThread

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when a wrapper already exists for another activity, as with a
    // retained fragment moved to a new host; when componentContext is null the check passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      DeviceActivationSetupFragmentInjector componentManager = (DeviceActivationSetupFragmentInjector) generatedComponent();
      // Nothing is injected into this fragment; only the type checks remain.
      DeviceActivationSetupFragment fragment = (DeviceActivationSetupFragment) this;
      componentManager.getClass();
    }
  }

  public Hilt_DeviceActivationSetupFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public Hilt_DeviceActivationSetupFragment() {
    super();
  }

  @Override
  public final Context getContext() {
    // Null is returned only when there is no host context and contextAvailable is false; in every
    // other case the wrapper is built if needed and returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContext() {
    if (componentContext == null) {
      Context contextInternal = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(contextInternal, this);
      // contextAvailable holds the isFragmentGetContextFixDisabled result for the host context;
      // when true, getContext() keeps returning the cached wrapper after detach.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterInternal = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made around the inflater on every call and never stored in
    // componentContext; cloneInContext makes views inflated from it resolve through Hilt.
    ContextWrapper componentContext = FragmentComponentManager.createContextWrapper(inflaterInternal, this);
    return inflaterInternal.cloneInContext(componentContext);
  }

  public volatile FragmentComponentManager componentManager;

  
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The volatile read avoids locking once the manager exists; the second null check under
    // componentLock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean contextAvailable;
}
