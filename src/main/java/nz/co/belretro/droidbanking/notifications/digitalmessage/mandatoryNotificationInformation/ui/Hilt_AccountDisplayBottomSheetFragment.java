/*
 * Gives the account-display bottom sheet a context, an inflater and a view-model factory that all
 * lead back to a Hilt fragment component. On attach, ensureComponentContext builds one wrapper
 * around the host context and caches it in componentContext, and getContext then returns that
 * wrapper. component() lazily creates a single FragmentComponentManager per fragment and asks it
 * for the component. The injected flag limits the attach-time component lookup to one run,
 * whichever onAttach overload reaches it first.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui;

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


import mandatorynotification.AccountDisplayBottomSheetComponent;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for AccountDisplayBottomSheetFragment. It hands out the fragment's context, layout inflater
 * and view-model factory through a ContextWrapper.
 */
public abstract class Hilt_AccountDisplayBottomSheetFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Cached wrapper around the host context; it is null until the first attach or getContext
     * call, and this class never resets it.
     */
    public ContextWrapper componentContext;
    /**
     * Set together with componentContext; when true, getContext keeps returning the cached wrapper
     * even after the fragment has lost its host context.
     */
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for a single attach, so this flag lets only the first of
     * them do the component lookup.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built around the superclass factory, which it receives as its
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Only the first call wraps the context and reads the context-fix flag; later calls keep
        // both, so getContext hands back one stable object.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper gives views inflated by this fragment a context
        // paired with the fragment rather than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the types are checked.
            AccountDisplayBottomSheetComponent accountDisplayBottomSheetComponent = (AccountDisplayBottomSheetComponent) component();
            AccountDisplayBottomSheetFragment accountDisplayBottomSheetFragment = (AccountDisplayBottomSheetFragment) this;
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentContext;
        boolean attachedToSameActivity = true;
        // A null componentContext means this is the first attach and nothing is compared;
        // otherwise the activity found behind the cached wrapper must be the one now attaching, so
        // reattaching to a recreated activity fails the check below.
        if (component != null && FragmentComponentManager.findActivity(component) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the types are checked.
            AccountDisplayBottomSheetComponent accountDisplayBottomSheetComponent = (AccountDisplayBottomSheetComponent) component();
            AccountDisplayBottomSheetFragment accountDisplayBottomSheetFragment = (AccountDisplayBottomSheetFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach hasBaseContext is still false, so a null host context gives
        // null; after detaching, null is returned unless the context fix was reported disabled, in
        // which case the old wrapper comes back.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object component() {
        // Double-checked locking: the volatile field publishes the manager to other threads, and
        // the lock ensures only one FragmentComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is built once; every call asks that same manager for the component.
        return this.componentManager.getComponent();
    }
}
