package nz.co.belretro.droidbanking.contact.contactus.ui;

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

import contactinjection.ContactUsFragmentComponent;

import fragmentcontext.ContextCheck;

/**
 * Base for ContactUsFragment. Final overrides make every attach create the context wrapper before
 * injecting.
 */
public abstract class Hilt_ContactUsFragment extends BNZFragment {
    public ContextWrappers.ComponentContextWrapper componentManager;
    public boolean contextIsHilt;
    public boolean injected = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrappers.ComponentContextWrapper componentManager = this.componentManager;
        // This is satisfied on first attach, with no wrapper yet, or when the existing wrapper
        // resolves to the activity being attached.
        v_2.a(componentManager == null || ContextUnwrapper.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    // Stays null while detached unless the context check allowed otherwise
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        // The flag is flipped before the component call, so a repeated attach or re-entry cannot
        // inject twice.
        if (!this.injected) {
            this.injected = true;
            ((ContactUsFragmentComponent) generatedComponent()).injectContactUsFragment((ContactUsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone whose context is a component wrapper, not the plain
        // inflater context.
        return onGetLayoutInflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        // The wrapper is created once. contextIsHilt comes from the base context at that moment
        // and is never reassigned.
        if (this.componentManager == null) {
            this.componentManager = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
            this.contextIsHilt = ContextCheck.isHiltContext(super.getContext());
        }
    }
}
