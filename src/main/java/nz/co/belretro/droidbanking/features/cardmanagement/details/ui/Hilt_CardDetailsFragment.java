package nz.co.belretro.droidbanking.features.cardmanagement.details.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import componentcontext.ContextUnwrapper;
import componentcontext.ContextWrappers;

import nz.co.belretro.droidbanking.ui.BNZFragment;

import carddetailscomponents.CardDetailsComponent;

import contextfix.ContextCheck;

public abstract class Hilt_CardDetailsFragment extends BNZFragment {
  public ContextWrappers.ComponentContextWrapper componentManager;

  public boolean hasWrappedContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrappers.ComponentContextWrapper componentManager = this.componentManager;
    // Passes only on first attach, or when the existing wrapper unwraps to this same activity. The
    // wrapper is never replaced, so a fragment reattached to another activity would keep the old
    // context.
    v_2.a(componentManager == null || ContextUnwrapper.unwrap(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final Context getContext() {
    // Returns null only while detached with no wrapped context seen; otherwise the wrapper is
    // returned, even after detach.
    if (super.getContext() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before injecting so both onAttach paths inject only once.
      injected = true;
      ((CardDetailsComponent) generatedComponent()).inject((CardDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
      // Checked once, when the wrapper is first built.
      hasWrappedContext = ContextCheck.isHiltWrapped(super.getContext());
    }
  }

}
