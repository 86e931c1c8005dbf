/*
 * Gives the amount-selector bottom sheet a Hilt-aware context, inflater and view-model factory.
 * The host context is wrapped once, on the first attach or getContext call, and the wrapper is
 * cached for later calls. component() lazily creates one FragmentComponentManager and asks it for
 * the component. The injected flag limits the attach-time component lookup to one run across both
 * onAttach overloads.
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

import setupnotification.AmountSelectorComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for AmountSelectorFragment. Context, inflater and view-model factory are routed through a
 * ContextWrapper.
 */
public abstract class Hilt_AmountSelectorFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Cached wrapper around the host context; null until first needed and never reset by this
     * class.
     */
    public ContextWrapper componentContext;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads may run for one attach; this flag keeps the component lookup to the
     * first.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built with the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper and reads the context-fix flag; later calls leave
        // both as they are.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapper tied to this fragment, so inflated views see that
        // wrapper as their context.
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
            AmountSelectorComponent amountSelectorComponent = (AmountSelectorComponent) component();
            AmountSelectorFragment amountSelectorFragment = (AmountSelectorFragment) this;
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentContext;
        boolean attachedToSameActivity = true;
        // A null wrapper means a first attach; otherwise a different activity from the one behind
        // the wrapper fails the check below.
        if (component != null && FragmentComponentManager.findActivity(component) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the types are checked.
            AmountSelectorComponent amountSelectorComponent = (AmountSelectorComponent) component();
            AmountSelectorFragment amountSelectorFragment = (AmountSelectorFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // A null host context gives null unless hasBaseContext was set true when the wrapper was
        // built; before any attach it is still false.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object component() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock ensures that concurrent first callers create only one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }
}
