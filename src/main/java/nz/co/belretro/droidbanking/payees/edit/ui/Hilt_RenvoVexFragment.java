/*
 * Connects the RenvoVex fragment to its Hilt component. Each onAttach overload runs
 * initializeContext, which creates componentContext from the host context on first use, and then
 * inject. inject casts generatedComponent() to RenvoVexFragmentComponent and injects the
 * RenvoVexFragment subclass. getContext and onGetLayoutInflater supply contexts wrapped around
 * this fragment, so whatever uses them can reach the component.
 */
package nz.co.belretro.droidbanking.payees.edit.ui;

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

import renvovex.RenvoVexFragmentComponent;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_RenvoVexFragment extends BNZFragment {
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
        // Because componentContext is never cleared, a repeat attach must come from the activity
        // it was built on. Otherwise the check fails with the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // A detached fragment returns null while the fix is enabled. Otherwise the wrapper is
        // returned, and it is built on the first call.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag goes true before the component call, so later attach paths skip injection.
            this.injected = true;
            ((RenvoVexFragmentComponent) this.generatedComponent()).injectRenvoVexFragment((RenvoVexFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps the inflater's context and points back to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    public final void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
