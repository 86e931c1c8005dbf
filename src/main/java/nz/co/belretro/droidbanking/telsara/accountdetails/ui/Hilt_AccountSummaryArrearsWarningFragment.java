/*
 * Gives a fragment its own Hilt component and a context bound to that component. Both onAttach
 * overloads and getContext() go through initContext(), which wraps the host context once and
 * records whether a missing parent context should still yield the wrapper. generatedComponent()
 * creates a FragmentComponentManager lazily under a lock and returns its component. Layout
 * inflation and the default ViewModel factory are routed through the same fragment scope. The
 * Activity overload of onAttach throws if the fragment is attached again to a different activity.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui;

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

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.components.FragmentComponent;

public abstract class Hilt_AccountSummaryArrearsWarningFragment extends Fragment implements GeneratedComponentManager {

  /**
   * Volatile, so the double-checked locking in generatedComponent() never hands another thread a
   * half-built manager; once set, it is never cleared.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * Read by getContext(): when true, the cached wrapper is returned even after the parent context
   * has gone null.
   */
  public boolean parentContextAvailable;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();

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
    ContextWrapper contextWrapper = this.contextWrapper;
    // A retained fragment attached to a new activity would keep a wrapper around the old one.
    // Preconditions.checkState throws IllegalStateException unless no wrapper exists yet or the
    // wrapper's activity is the one now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
    // With no parent context and the flag false, the fragment reports null, the same as a detached
    // fragment.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so ViewModels from this fragment's default provider are created
    // through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // Created only once per instance, so later calls keep the first host context; the flag is
      // read from that same parent context at that moment.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment-bound wrapper gives views inflated here a context that
    // carries this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Checked again inside the lock, so two threads that race past the first check still create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
