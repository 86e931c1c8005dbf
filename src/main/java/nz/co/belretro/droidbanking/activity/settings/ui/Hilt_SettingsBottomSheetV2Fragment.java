package nz.co.belretro.droidbanking.activity.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import viewmodels.HiltViewModelFactories;

import com.google.gson.internal.v_2;

import managers.ContextUnwrapper;
import managers.ContextWrappers;

import components.GeneratedComponentHolder;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn;

import settingssheet.SettingsBottomSheetV2Component;

import contexts.ContextCheck;

/**
 * Bottom-sheet base with a lazily built component and a context wrapped around this fragment.
 */
public abstract class Hilt_SettingsBottomSheetV2Fragment extends SGBaseBottomSheetFragmentDn implements GeneratedComponentHolder {
  public ContextWrappers.ComponentContextWrapper contextWrapper;

  public boolean compatContext;

  public volatile ContextUnwrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Only the first call builds the wrapper. compatContext is taken from the unwrapped context then
   * and stays fixed.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ContextWrappers.ComponentContextWrapper(context, this);
      compatContext = ContextCheck.check(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without an attached context or a compat context, this returns null as an unattached fragment
    // would.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for the sheet get a context that wraps this fragment.
    return inflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The component is still fetched so it is built on first attach, and a wrong type fails right
    // here at the cast.
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      SettingsBottomSheetV2Component component = (SettingsBottomSheetV2Component) generatedComponent();
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrappers.ComponentContextWrapper wrapperActivity = contextWrapper;
    // The condition is met only when no wrapper exists yet or when the wrapper belongs to this
    // same activity.
    v_2.a(wrapperActivity == null || ContextUnwrapper.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      SettingsBottomSheetV2Component component = (SettingsBottomSheetV2Component) generatedComponent();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Checking twice around the lock on a volatile field gives one manager even if first calls
    // race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ContextUnwrapper(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
