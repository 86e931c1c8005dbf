package nz.co.belretro.droidbanking.payees.details.ui;

import payeedetails.PayeeDetailsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import db.ContextUnwrapper;
import db.ContextWrappers;

import nz.co.belretro.droidbanking.ui.CollapsibleToolbarFragment;

import fragmentcontext.ContextCheck;

public abstract class Hilt_PayeeDetailsFragment extends CollapsibleToolbarFragment {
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
        // Holds only on the first attach or on re-attach to the same activity, so a retained
        // fragment moved to another activity fails it.
        v_2.a(componentContext == null || ContextUnwrapper.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // With the flag off, a detached fragment reports no context instead of returning its old
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final void inject() {
        // The flag is set before injecting, so both onAttach overloads together inject only once.
        if (!this.injected) {
            this.injected = true;
            ((PayeeDetailsFragmentComponent) this.generatedComponent()).injectPayeeDetailsFragment((PayeeDetailsFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive the component wrapper instead of the bare
        // host context.
        return onGetLayoutInflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(onGetLayoutInflater, this));
    }
    
    public final void initializeContext() {
        // The wrapper and flag are set together and only once, so later calls keep the first
        // context.
        if (this.componentContext == null) {
            this.componentContext = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextCheck.check(super.getContext());
        }
    }
}
