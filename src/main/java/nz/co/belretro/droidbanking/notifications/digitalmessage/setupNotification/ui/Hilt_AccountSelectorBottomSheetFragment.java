/*
 * Routes the account-selector bottom sheet's context, inflater and view-model factory through a
 * Hilt fragment component. The first attach, or the first getContext call, wraps the host context
 * and caches it; later calls reuse it. component() creates one FragmentComponentManager under a
 * lock and asks it for the component. The injected flag makes the attach-time component lookup run
 * once, even though both onAttach overloads may run for one attach.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui;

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

import dagger.hilt.internal.GeneratedComponentManager;


import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import setupnotification.AccountSelectorBottomSheetComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for AccountSelectorBottomSheetFragment. Context, inflater and view-model factory all go
 * through a ContextWrapper.
 */
public abstract class Hilt_AccountSelectorBottomSheetFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Wrapper built from the host context on first need; this class never resets it to null.
     */
    public ContextWrapper componentContext;
    /**
     * Recorded along with the wrapper; it decides whether getContext may still return the wrapper
     * once the host context is gone.
     */
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first pass through either onAttach overload, so the component lookup there is not
     * repeated.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt as the delegate for Hilt's own factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Both fields are filled only on the first call, so componentContext stays the same object
        // for the fragment's life.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater inflates views against a wrapper paired with this fragment instead
        // of the raw host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the types are checked.
            AccountSelectorBottomSheetComponent accountSelectorBottomSheetComponent = (AccountSelectorBottomSheetComponent) component();
            AccountSelectorBottomSheetFragment accountSelectorBottomSheetFragment = (AccountSelectorBottomSheetFragment) this;
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentContext;
        boolean attachedToSameActivity = true;
        // With no cached wrapper there is nothing to compare; with one, the activity behind it
        // must be the one now attaching, or the check below fails.
        if (component != null && FragmentComponentManager.findActivity(component) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the types are checked.
            AccountSelectorBottomSheetComponent accountSelectorBottomSheetComponent = (AccountSelectorBottomSheetComponent) component();
            AccountSelectorBottomSheetFragment accountSelectorBottomSheetFragment = (AccountSelectorBottomSheetFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach hasBaseContext is false, so a null host context yields null;
        // after detach the cached wrapper is returned only when the context fix was reported
        // disabled.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object component() {
        // The volatile field with a second check under the lock yields exactly one
        // FragmentComponentManager, even with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call asks the same manager for the component; the manager is created only once.
        return this.componentManager.getComponent();
    }
}
