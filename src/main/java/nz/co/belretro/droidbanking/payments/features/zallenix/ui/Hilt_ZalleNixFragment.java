/*
 * Base for the ZalleNix screen fragment that injects the concrete ZalleNixFragment into its
 * component at most once. Either onAttach overload first builds one i.a_2 context from the host
 * context and this fragment, then calls injectIfNecessary(), which casts the object from v() to
 * the component. getContext() and onGetLayoutInflater() hand out i.a_2 contexts in place of the
 * host context.
 */
package nz.co.belretro.droidbanking.payments.features.zallenix.ui;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import db.f;
import db.i;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment;

import payirdinjection.ZalleNixComponent;

public abstract class Hilt_ZalleNixFragment extends BaseComposeFenleToFragment {
    /**
     * Set from za.a_2.a only when componentContext is built; when true, getContext() returns
     * componentContext even once super.getContext() is null.
     */
    public boolean disableGetContextFix;
    public i.a_2 componentContext;
    public boolean injected = false;

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i.a_2 componentContext = this.componentContext;
        // Throws IllegalStateException when a context already exists and f.b of it differs from
        // the attaching activity, before anything is set up or injected.
        Preconditions.checkState(componentContext == null || f.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both overloads go through injectIfNecessary(), so its flag keeps injection to one run
        // whichever overload comes first.
        injectIfNecessary();
    }

    /**
     * Reads super.getContext(), because this class's getContext() would recurse back into this
     * method.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new i.a_2(super.getContext(), this);
            disableGetContextFix = za.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null; the flag turns true only together with
        // componentContext, so the other branch returns the existing object.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so an inject that throws is not retried; the cast throws
            // ClassCastException if the subclass is not ZalleNixFragment.
            injected = true;
            ZalleNixComponent zalleNixComponent = ((ZalleNixComponent) v());
            ZalleNixFragment fragment = (ZalleNixFragment) this;
            zalleNixComponent.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh i.a_2 from the inflater and this fragment, rather than reusing
        // componentContext.
        return inflater.cloneInContext(new i.a_2(inflater, this));
    }
}
