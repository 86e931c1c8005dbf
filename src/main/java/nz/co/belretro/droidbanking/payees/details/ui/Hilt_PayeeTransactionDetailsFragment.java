/*
 * Sets up Hilt for the payee transaction details fragment. Either onAttach overload first builds
 * componentContext once from the host context through initializeContext. It then calls inject,
 * which passes the PayeeTransactionDetailsFragment subclass to the
 * TransactionDetailsFragmentComponent cast from generatedComponent(). getContext and
 * onGetLayoutInflater hand out contexts wrapped around this fragment, so objects made from them
 * can find its component.
 */
package nz.co.belretro.droidbanking.payees.details.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import payeedetails.TransactionDetailsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import nz.co.belretro.droidbanking.ui.BNZFragment;

public abstract class Hilt_PayeeTransactionDetailsFragment extends BNZFragment {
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
        // The wrapper outlives a detach, so re-attaching is accepted only to the same activity. A
        // different activity makes the check fail with the given message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
    
    @Override
    public final Context getContext() {
        // Detached with the fix enabled, this returns null like an ordinary fragment. In every
        // other case it returns the wrapper, creating it if none exists yet.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final void inject() {
        if (!this.injected) {
            // Setting the flag first keeps injection to a single call, even when both attach paths
            // run during one attach.
            this.injected = true;
            ((TransactionDetailsFragmentComponent) this.generatedComponent()).injectTransactionDetailsFragment((PayeeTransactionDetailsFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's context wraps the original inflater's context together with this fragment,
        // for views inflated from it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    public final void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
