/*
 * Links the CategoryPickerFragment bottom sheet to a Hilt fragment component and a wrapped
 * context. Each onAttach overload first builds the ContextWrapper if needed, then fetches the
 * component once through generatedComponent(). That method creates its FragmentComponentManager on
 * first use, under a lock. getContext() and onGetLayoutInflater() hand out wrapped contexts.
 * getDefaultViewModelProviderFactory() sends view-model creation through Hilt's fragment factory.
 * The fragment must not be kept across activities, because a later attach to a different activity
 * fails a precondition.
 */
package nz.co.belretro.droidbanking.activity.category.ui;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import categorypicker.CategoryPickerComponent;

public abstract class Hilt_CategoryPickerFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean compatContext;

  /**
   * Volatile, so that the unlocked null check in generatedComponent() sees a manager that another
   * thread has fully set.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Builds the wrapper once per fragment. compatContext is read from the library flag at the same
   * moment, and it later decides what getContext() returns once the fragment is detached.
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
    // Before the first attach, compatContext is still false, so this returns null. After detach,
    // it returns null unless the flag turned compatContext on, in which case the cached wrapper
    // comes back.
    if (super.getContext() == null && !compatContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each view inflated with this clone gets a context that wraps both the inflater and this
    // fragment, so the view can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The component is fetched for its side effect: it forces the manager and component to exist
    // on the first attach. The flag stops a second overload or a reattach from doing it again.
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      CategoryPickerComponent component = (CategoryPickerComponent) generatedComponent();
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity. Otherwise the check
    // fails here instead of quietly reusing a context tied to the old host.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has no members to inject into this fragment.
      CategoryPickerComponent component = (CategoryPickerComponent) generatedComponent();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory, which remains the fallback for view models Hilt
    // does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The outer test skips the lock once the manager exists. The inner test stops two racing
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
