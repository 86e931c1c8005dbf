/*
 * Supplies IxreZaFragment with a wrapped host context and inflater, and performs member injection
 * when the fragment attaches. Both onAttach overloads build the wrapper if it is missing and then
 * call injectFragment, whose flag lets injection happen once. The component comes from the
 * inherited component() method.
 */
package nz.co.belretro.droidbanking.payees.create.ui;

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

import ixreza.IxreZaComponent;

/**
 * Base for IxreZaFragment: supplies a wrapped context and inflater and performs member
 * injection on attach.
 */
public abstract class Hilt_IxreZaFragment extends BNZFragment {
    public ContextWrapper componentContext;
    public boolean hasBaseContext;
    /**
     * Both onAttach overloads call injectFragment, so this flag stops a second injection for the
     * same attach.
     */
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built only on the first call; the wrapper and the context-fix flag then stay fixed
            // for the fragment's life.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see a context paired with this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentContext;
        boolean attachedToSameActivity = true;
        // The activity behind an existing wrapper must match the one now attaching; a first attach
        // has no wrapper and passes.
        if (component != null && FragmentComponentManager.findActivity(component) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach, and after detach unless the context fix was
        // reported disabled.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void injectFragment() {
        // The flag is set before the component is used, so a repeated call returns without
        // injecting again.
        if (!this.injected) {
            this.injected = true;
            ((IxreZaComponent) component()).injectIxreZaFragment((IxreZaFragment) this);
        }
    }
}
