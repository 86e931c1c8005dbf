/*
 * Provides Hilt injection and component contexts for the payee summary list fragment. Each
 * onAttach overload calls initializeContext, which wraps the host context once, and then inject.
 * inject casts generatedComponent() to PayeeSummaryListFragmentComponent and injects the
 * PayeeSummaryListFragment subclass. getContext and onGetLayoutInflater return contexts wrapped
 * around this fragment, so anything created from them can look up its component.
 */
package nz.co.belretro.droidbanking.payees.payeesummary.ui;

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

import payeesummary.PayeeSummaryListFragmentComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

public abstract class Hilt_PayeeSummaryListFragment extends BaseFenleToFragment {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;
    
    @CallSuper
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }
    
    @CallSuper
    @MainThread
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // The wrapper stays after detaching, so only an attach to the activity it came from
        // passes. Any other activity fails the check with the given message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // If the fragment is detached and the fix is enabled, null comes back as for a normal
        // fragment. Otherwise the stored wrapper is returned, created on the first call.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final void inject() {
        if (!this.injected) {
            // Marking injected before the call means the second attach overload, or any repeat
            // attach, does not inject again.
            this.injected = true;
            ((PayeeSummaryListFragmentComponent) this.generatedComponent()).injectPayeeSummaryListFragment((PayeeSummaryListFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater wraps its original context with this fragment, so views it inflates
        // can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    public final void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only when the first wrapper is made and is not refreshed on later
            // attaches.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
