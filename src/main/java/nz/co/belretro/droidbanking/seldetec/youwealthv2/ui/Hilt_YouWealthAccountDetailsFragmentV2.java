/*
 * Base fragment for YouWealthAccountDetailsFragmentV2 that injects it from a Hilt fragment
 * component. Each onAttach overload makes the context wrapper first and then calls inject, which
 * runs the component's injection only once. getContext and the layout inflater hand out Hilt
 * wrappers instead of the host context.
 */
package nz.co.belretro.droidbanking.seldetec.youwealthv2.ui;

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

import vg.YouWealthAccountDetailsFragmentV2Component;

public abstract class Hilt_YouWealthAccountDetailsFragmentV2 extends BNZFragment {
  public ContextWrapper componentManager;

  public boolean hasParentContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    // This call can itself run onAttach(Activity) below, so the following two calls may find the
    // wrapper already built and injection already done.
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = componentManager;
    // Throws if the fragment is reattached to an activity other than the one the saved wrapper was
    // built for.
    Preconditions.checkState(componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // With no host context and the fix enabled this returns null; otherwise it returns the
    // wrapper, creating it if needed.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before injecting, so later calls are no-ops even if this injection throws.
      injected = true;
      ((YouWealthAccountDetailsFragmentV2Component) generatedComponent())
          .injectYouWealthAccountDetailsFragmentV2(((YouWealthAccountDetailsFragmentV2) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a Hilt wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // super.getContext() avoids the overridden getContext, which calls this method and would
      // recurse before the field is set.
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
