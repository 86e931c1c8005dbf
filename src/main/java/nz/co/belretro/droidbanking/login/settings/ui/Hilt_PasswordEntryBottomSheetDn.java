/*
 * Gives the password-entry bottom sheet a lazily built dependency component and a context wrapped
 * around it. On first attach, initComponentContext wraps the fragment's context once and the
 * component is resolved once under the injected flag. After that, getContext, onGetLayoutInflater
 * and the default ViewModel factory all supply the wrapped context or the component in place of
 * the plain ones. Both the manager and the wrapper live for the whole instance, so reattaching to
 * another activity is rejected.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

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
import androidx.lifecycle.ViewModelProvider;

import settings.PasswordEntryBottomSheetDnComponent;


import dagger.hilt.internal.GeneratedComponentManager;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PasswordEntryBottomSheetDn extends SGBaseBottomSheetFragment implements
    GeneratedComponentManager {
  /**
   * Volatile so a thread that skips the lock in generatedComponent still sees the manager another
   * thread finished building.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * One flag for both onAttach overloads, so whichever runs first resolves the component and the
   * other skips it.
   */
  public boolean injected = false;

  /**
   * False until initComponentContext first runs, so getContext gives null before the fragment is
   * attached.
   */
  public boolean disableGetContext;

  @Override
  public final Object generatedComponent() {
    // The first check avoids locking on every call; the second, under the lock, ensures only one
    // manager is ever built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ContextWrapper componentContext;

  public final void initComponentContext() {
    // Builds the wrapper only once, so a later attach keeps the first activity's wrapper;
    // onAttach(Activity) relies on this when it compares activities.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When the fragment is detached the plain context is null; returning null then matches the
    // base behaviour unless the flag asks for the old wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails if a wrapper already exists for another activity, since that stale wrapper would keep
    // being returned by getContext.
    Preconditions.checkState(componentContext == null
    || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The component has nothing to inject into this fragment; it is only resolved.
      PasswordEntryBottomSheetDnComponent component =
          (PasswordEntryBottomSheetDnComponent) generatedComponent();
      // The casts throw ClassCastException when the component or this object is not of the
      // expected type.
      PasswordEntryBottomSheetDn dn = (PasswordEntryBottomSheetDn) this;
      component.getClass();
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // The component has nothing to inject into this fragment; it is only resolved.
      PasswordEntryBottomSheetDnComponent component =
          (PasswordEntryBottomSheetDnComponent) generatedComponent();
      PasswordEntryBottomSheetDn dn = (PasswordEntryBottomSheetDn) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper makes views inflated for this sheet see the component
    // context instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory, passing it in to be wrapped.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
