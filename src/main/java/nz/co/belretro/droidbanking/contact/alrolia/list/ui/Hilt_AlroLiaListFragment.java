/*
 * Base for AlroLiaListFragment that creates a fragment-bound context wrapper on first attach and
 * injects the fragment a single time via AlroLiaListFragmentComponent. The wrapper, made lazily in
 * initComponentManager, is what getContext returns once attached, and the inflater is cloned onto
 * a matching wrapper so inflated views see this fragment.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.ui;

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

import messagesinjection.AlroLiaListFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_AlroLiaListFragment extends BNZFragment {
    
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public boolean injected;

    public Hilt_AlroLiaListFragment() {
        super();
        injected = false;
    }

    @CallSuper
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.inject();
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, its activity must equal the one now attaching, otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.inject();
    }

    @Override
    public final Context getContext() {
        Context context;
        // Not attached yet: report no context unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            context = null;
        }
        else {
            // Reached when attached, or when the fix is disabled; in the latter case an existing
            // wrapper outlives detachment.
            this.initComponentManager();
            context = this.componentManager;
        }
        return context;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Setting the flag first means the other onAttach path cannot inject a second time.
            this.injected = true;
            ((AlroLiaListFragmentComponent) generatedComponent()).injectAlroLiaListFragment((AlroLiaListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is made from the inflater and this fragment on each call; it is not the
        // cached componentManager.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        // Both fields are read from the base context once, on the first call, and never refreshed.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
