/*
 * Base for the credit card payment amount bottom sheet that sets up per-fragment component lookup.
 * On attach it builds one i.a_2 context from the host context and this fragment, then resolves the
 * fragment's component through v(), which lazily creates a single f holder under a lock.
 * getContext() and onGetLayoutInflater() hand out i.a_2 contexts instead of the plain host
 * context, and the injected flag keeps the lookup to one time across both onAttach overloads.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.ui;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cb.a_2;

import creditcardinjection.CreditCardPaymentAmountComponent;

import db.f;
import db.i;

import gb.b_2;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn;

public abstract class Hilt_CreditCardPaymentAmountBottomSheetFragment extends SGBaseBottomSheetFragmentDn implements b_2 {
    /**
     * Set from za.a_2.a only when componentContext is first built; when true, getContext() returns
     * componentContext even after super.getContext() becomes null.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    public i.a_2 componentContext;
    /**
     * volatile so the unlocked null check in v() sees a fully built instance.
     */
    public volatile f componentManager;
    public final java.lang.Object componentManagerLock = new java.lang.Object();

    /**
     * Double-checked locking: the first caller creates the one f for this fragment, racing callers
     * block on the lock and then find it set, and each call returns that instance's v().
     */
    @Override
    public final java.lang.Object v() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new f(this);
                }
            }
        }
        return componentManager.v();
    }

    /**
     * Before attach, super.getContext() is null and the flag is false, so this returns null. The
     * flag becomes true only together with componentContext, so the other branch returns the
     * existing object.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Uses super.getContext() because this class's getContext() would call back into this method;
     * it runs only after super.onAttach or once the context already exists.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new i.a_2(super.getContext(), this);
            disableGetContextFix = za.a_2.a(super.getContext());
        }
    }

    /**
     * Final, so subclasses always receive the factory from a_2.b, built from this fragment and the
     * default factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Shared with the other onAttach overload, so the component is resolved once whichever
        // runs first.
        if (!injected) {
            injected = true;
            CreditCardPaymentAmountComponent creditCardPaymentAmountComponent = ((CreditCardPaymentAmountComponent) v());
            // The casts throw ClassCastException if v() returns another type or the concrete
            // subclass is not CreditCardPaymentAmountBottomSheetFragment.
            CreditCardPaymentAmountBottomSheetFragment fragment = (CreditCardPaymentAmountBottomSheetFragment) this;
            // Nothing is injected into this fragment; the component is only resolved.
            creditCardPaymentAmountComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new i.a_2 is built from the inflater and this fragment on every call, not
        // componentContext.
        return inflater.cloneInContext(new i.a_2(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i.a_2 componentContext = this.componentContext;
        // Throws IllegalStateException when a context already exists and f.b of it differs from
        // the activity now attaching, so one instance cannot move to another activity.
        Preconditions.checkState(componentContext == null || f.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            CreditCardPaymentAmountComponent creditCardPaymentAmountComponent = ((CreditCardPaymentAmountComponent) v());
            CreditCardPaymentAmountBottomSheetFragment fragment = (CreditCardPaymentAmountBottomSheetFragment) this;
            creditCardPaymentAmountComponent.getClass();
        }
    }
}
