/*
 * Fragment base that builds a FragmentComponentManager context wrapper on attach and then injects
 * the fragment once through the web-form component. initComponentManager creates that wrapper
 * lazily, and the attach paths and getContext all reuse it. onGetLayoutInflater makes a separate
 * wrapper around the inflater on every call.
 */
package nz.co.belretro.droidbanking.apply.web.ui;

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

import webforminjection.WebFormFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_WebFormFragment extends BNZFragment {
    /**
     * The one wrapper around the host context. getContext returns it, and the attach check looks
     * up its activity.
     */
    public ContextWrapper componentManager;
    /**
     * Stored when the wrapper is built. If true, getContext still returns the wrapper while
     * detached.
     */
    public boolean contextIsHilt;
    /**
     * Makes inject idempotent when both attach overloads run.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A missing wrapper, or a wrapper whose activity is this same one, passes. A different
        // activity fails, because the first wrapper is kept for good.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    // Stays null while detached unless the context check allowed otherwise
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Setting the flag first means re-entry or repeat calls do nothing.
            this.injected = true;
            ((WebFormFragmentComponent) generatedComponent()).injectWebFormFragment((WebFormFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // This wrapper is fresh on each call and is not stored in componentManager.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Calls super.getContext() because the override of getContext calls this method, and
            // using it here would recurse.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
