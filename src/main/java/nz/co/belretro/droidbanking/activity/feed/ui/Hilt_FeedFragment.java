/*
 * Gives FeedFragment a wrapped context and injects it from FeedFragmentComponent. Each onAttach
 * overload builds the ContextWrapper if it is missing, then calls inject(). inject() is guarded by
 * a flag, so members are injected at most once per instance. getContext() and
 * onGetLayoutInflater() return wrapped contexts in place of the raw host context. The component
 * comes from generatedComponent(), which this class does not define.
 */
package nz.co.belretro.droidbanking.activity.feed.ui;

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

import feed.FeedFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_FeedFragment extends BNZFragment {
  public ContextWrapper contextWrapper;

  public boolean compatContext;

  public boolean injected = false;

  /**
   * Runs its body only until the first wrapper exists. compatContext is captured at the same time
   * from the library flag.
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
    // With compatContext false, a detached fragment, or one never attached, reports null. With it
    // true, the cached wrapper is still returned after detach.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
    // If a wrapper already exists, it must point at this same activity. A fragment reattached to a
    // new activity fails here.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Both onAttach overloads may run during one attach, so the flag keeps injectFeedFragment from
    // running twice.
    if (!injected) {
      injected = true;
      ((FeedFragmentComponent) generatedComponent()).injectFeedFragment((FeedFragment) this);
    }
  }
}
