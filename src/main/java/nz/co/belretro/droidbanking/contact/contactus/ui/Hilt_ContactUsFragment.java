/*
 * Fragment base that, on attach, wraps the host context with FragmentComponentManager and injects
 * the fragment once via the contact-us component. initComponentManager builds the wrapper on first
 * need, and getContext and both attach overloads share it. onGetLayoutInflater wraps the inflater
 * anew each time, so inflated views get a fragment-bound context.
 */
package nz.co.belretro.droidbanking.contact.contactus.ui;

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

import contactinjection.ContactUsFragmentComponent;

public abstract class Hilt_ContactUsFragment extends BNZFragment {
    /**
     * Built once by initComponentManager and never replaced. It serves getContext and the reattach
     * check.
     */
    public ContextWrapper componentManager;
    /**
     * Captured along with the wrapper. When true, getContext returns the wrapper even while
     * detached.
     */
    public boolean contextIsHilt;
    /**
     * Keeps injection to one run across both onAttach overloads.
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
        // Succeeds on the first attach, when the wrapper is null, or on reattach to the same
        // activity. Another activity fails because the old wrapper would remain.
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
            // Flag first, so a nested or repeated inject does nothing.
            this.injected = true;
            ((ContactUsFragmentComponent) generatedComponent()).injectContactUsFragment((ContactUsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper per call, separate from the cached componentManager.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Calls super.getContext() because the getContext override calls this method, and
            // using the override would recurse.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
