package nz.co.belretro.droidbanking.payees.payeesummary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import db.ContextUnwrapper;
import db.ContextWrappers;

import payeesummary.PayeeSummaryListFragmentComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

import fragmentcontext.ContextCheck;

public abstract class Hilt_PayeeSummaryListFragment extends BaseFenleToFragment {
    public ContextWrappers.ComponentContextWrapper componentContext;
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
        final ContextWrappers.ComponentContextWrapper componentContext = this.componentContext;
        // Holds only for the first attach or a re-attach to the same activity, so a retained
        // fragment moved to another activity fails it.
        v_2.a(componentContext == null || ContextUnwrapper.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // Unless the flag is set, a detached fragment yields null rather than the wrapper it built
        // earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final void inject() {
        // The flag is set before the call, so attaching again through either overload never
        // injects twice.
        if (!this.injected) {
            this.injected = true;
            ((PayeeSummaryListFragmentComponent) this.generatedComponent()).injectPayeeSummaryListFragment((PayeeSummaryListFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the component wrapper instead of the host's plain context.
        return onGetLayoutInflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(onGetLayoutInflater, this));
    }
    
    public final void initializeContext() {
        // Both fields are set once, together, and later calls keep the first context.
        if (this.componentContext == null) {
            this.componentContext = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextCheck.check(super.getContext());
        }
    }
}
