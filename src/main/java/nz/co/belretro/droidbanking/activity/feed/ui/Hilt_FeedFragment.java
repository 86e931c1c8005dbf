package nz.co.belretro.droidbanking.activity.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import managers.ContextUnwrapper;
import managers.ContextWrappers;

import feed.FeedFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

import contexts.ContextCheck;

/**
 * Fragment base that wraps its context and injects FeedFragment members on the first attach.
 */
public abstract class Hilt_FeedFragment extends BNZFragment {
  public ContextWrappers.ComponentContextWrapper contextWrapper;

  public boolean compatContext;

  public boolean injected = false;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ContextWrappers.ComponentContextWrapper(context, this);
      compatContext = ContextCheck.check(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, with no compat context, callers get null, the same as from an unattached
    // fragment.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context that wraps this fragment.
    return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both attach overloads can run for one attach. The flag in inject() keeps this to a single
    // injection.
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrappers.ComponentContextWrapper wrapperActivity = contextWrapper;
    // Passes only if no wrapper exists yet or if the wrapper is for this same activity.
    v_2.a(wrapperActivity == null || ContextUnwrapper.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((FeedFragmentComponent) generatedComponent()).injectFeedFragment((FeedFragment) this);
    }
  }
}
