package nz.co.belretro.droidbanking.payees.details.ui;

import payeedetails.TransactionDetailsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import db.ContextUnwrapper;
import db.ContextWrappers;

import nz.co.belretro.droidbanking.ui.BNZFragment;

import fragmentcontext.ContextCheck;

public abstract class Hilt_PayeeTransactionDetailsFragment extends BNZFragment {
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
        // Passes only on the first attach or on re-attach to the same activity, so a retained
        // fragment given a new activity fails it.
        v_2.a(componentContext == null || ContextUnwrapper.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // Unless the flag is set, a detached fragment reports no context instead of its old
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final void inject() {
        // Set before the injection call, so the two onAttach overloads never inject twice.
        if (!this.injected) {
            this.injected = true;
            ((TransactionDetailsFragmentComponent) this.generatedComponent()).injectTransactionDetailsFragment((PayeeTransactionDetailsFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see the component wrapper, not the plain host context.
        return onGetLayoutInflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(onGetLayoutInflater, this));
    }
    
    public final void initializeContext() {
        // The wrapper and flag are fixed on the first call, and later calls keep that first
        // context.
        if (this.componentContext == null) {
            this.componentContext = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextCheck.check(super.getContext());
        }
    }
}
