/*
 * Base for the credit card account picker bottom sheet that sets up per-fragment component lookup.
 * On attach it builds one i.a_2 context from the host context and this fragment, then resolves the
 * fragment's component through v(), which lazily creates a single f holder under a lock.
 * getContext() and onGetLayoutInflater() hand out i.a_2 contexts instead of the plain host
 * context. The injected flag, shared by both onAttach overloads, limits the lookup to one time.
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

import creditcardinjection.CreditCardPaymentAccountPickerComponent;

import db.f;
import db.i;

import gb.b_2;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn;

public abstract class Hilt_CreditCardPaymentAccountPickerBottomSheetFragment extends SGBaseBottomSheetFragmentDn implements b_2 {
    /**
     * Set from za.a_2.a only when componentContext is first built; when true, getContext() keeps
     * returning componentContext even once super.getContext() is null.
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
     * block on the lock and then find it set, and every call returns that instance's v().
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
     * flag turns true only together with creating componentContext, so the other branch returns
     * the existing object rather than building one from null.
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
     * Reads super.getContext(), because calling this class's getContext() here would loop back
     * into this method; callers reach it only after super.onAttach or once the context is already
     * built.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new i.a_2(super.getContext(), this);
            disableGetContextFix = za.a_2.a(super.getContext());
        }
    }

    /**
     * Final, so subclasses always get the factory from a_2.b, which is given this fragment and the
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
        // Both onAttach overloads check the same flag, so the component is resolved once,
        // whichever of them runs first.
        if (!injected) {
            injected = true;
            CreditCardPaymentAccountPickerComponent creditCardPaymentAccountPickerComponent = ((CreditCardPaymentAccountPickerComponent) v());
            // The casts throw ClassCastException if v() returns another type or the concrete
            // subclass is not CreditCardPaymentAccountPickerBottomSheetFragment.
            CreditCardPaymentAccountPickerBottomSheetFragment fragment = (CreditCardPaymentAccountPickerBottomSheetFragment) this;
            // Nothing is injected into this fragment; the component is only resolved.
            creditCardPaymentAccountPickerComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new i.a_2 from the inflater and this fragment, rather than reusing
        // componentContext.
        return inflater.cloneInContext(new i.a_2(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i.a_2 componentContext = this.componentContext;
        // Throws IllegalStateException when a context was already set up and f.b of it is not the
        // activity now attaching, so one instance cannot be reattached to a different activity.
        Preconditions.checkState(componentContext == null || f.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            CreditCardPaymentAccountPickerComponent creditCardPaymentAccountPickerComponent = ((CreditCardPaymentAccountPickerComponent) v());
            CreditCardPaymentAccountPickerBottomSheetFragment fragment = (CreditCardPaymentAccountPickerBottomSheetFragment) this;
            creditCardPaymentAccountPickerComponent.getClass();
        }
    }
}
