package nz.co.belretro.droidbanking.telsara.accountdetails.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.internal.v_2;

import componentmanager.ContextUnwrapper;
import componentmanager.ContextWrappers;

import componentholder.GeneratedComponentHolder;

import viewmodelfactory.ViewModelFactories;

import dagger.hilt.android.components.FragmentComponent;

import contextcheck.ContextCheck;

/**
 * Unlike the sibling fragments, this one keeps its own lazily built component manager instead of
 * inheriting one.
 */
public abstract class Hilt_AccountSummaryArrearsWarningFragment extends Fragment implements GeneratedComponentHolder {

  public volatile ContextUnwrapper componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ContextWrappers.ComponentContextWrapper contextWrapper;

  public boolean parentContextAvailable;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();

    // super.onAttach(context) can itself call onAttach(Activity), so this flag keeps the block
    // from running twice for one attach.
    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) generatedComponent();
      AccountSummaryArrearsWarningFragment accountSummaryArrearsWarningFragment = (AccountSummaryArrearsWarningFragment) this;
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrappers.ComponentContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper is built once and never replaced. Reattaching to a different activity would
    // leave it wrapping the old one, so the wrapped context must match the incoming activity.
    v_2.a(contextWrapper == null || ContextUnwrapper.unwrap(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();

    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) generatedComponent();
      AccountSummaryArrearsWarningFragment accountSummaryArrearsWarningFragment = (AccountSummaryArrearsWarningFragment) this;
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and no parent context seen at init, this returns null rather than
    // building a wrapper around null.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
      parentContextAvailable = ContextCheck.isParentContextAvailable(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a component-aware context through the cloned inflater.
    return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the field is volatile so the unlocked read sees a fully built
    // manager, and the lock lets only one be created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ContextUnwrapper(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
