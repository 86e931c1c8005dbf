/*
 * Hooks the rewards landing fragment into Hilt injection. Either onAttach overload wraps the host
 * context in a fragment component context, but only the first time. It then records whether the
 * get-context fix is switched off and injects the fragment, with the injected flag limiting that
 * to one run. getContext and onGetLayoutInflater both hand out component-aware contexts instead of
 * the raw host context.
 */
package nz.co.belretro.droidbanking.rewards.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment;

import rewardslanding.RewardsLandingFragmentComponent;

public abstract class Hilt_RewardsLandingFragment extends 
        BaseComposeFenleToFragment {
  /**
   * Wrapped host context. It stays null until initComponentContext first runs, and later attaches
   * reuse it.
   */
  public ContextWrapper componentManager;

  public boolean disableGetContext;

  /**
   * Both onAttach paths read this flag, so the component's injection runs at most once per
   * instance.
   */
  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  public final void initComponentContext() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // While the fix is on, a detached fragment reports no context, the same as a plain Fragment.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((RewardsLandingFragmentComponent) generatedComponent()).injectRewardsLandingFragment((RewardsLandingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Clones the parent inflater around a wrapper of itself, so views inflated by this fragment
    // get a context tied to the fragment.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
