package nz.co.belretro.droidbanking.apply.applynow.ui;

import applynowinjection.ApplyNowCategoriesInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.google.gson.internal.v_2;

import db.ContextUnwrapper;
import db.ContextWrappers;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

import fragmentcontext.ContextCheck;

/**
 * Base for ApplyNowCategoriesFragment. The attach, context and inflater methods are final, so a
 * subclass cannot skip wrapper setup or injection.
 */
public abstract class Hilt_ApplyNowCategoriesFragment extends BaseFenleToFragment {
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
        // This holds on the first attach, when no wrapper exists yet, or when the wrapper's
        // activity is the same one now being attached.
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
        // The flag is set before the component call, so a second attach or a reentrant call never
        // injects twice.
        if (!this.injected) {
            this.injected = true;
            ((ApplyNowCategoriesInjector) generatedComponent()).injectApplyNowCategoriesFragment((ApplyNowCategoriesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrappers.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        // The wrapper is built once. contextIsHilt is read from the same base context at that
        // moment and is not updated afterwards.
        if (this.componentManager == null) {
            this.componentManager = new ContextWrappers.ComponentContextWrapper(super.getContext(), this);
            this.contextIsHilt = ContextCheck.isHiltContext(super.getContext());
        }
    }
}
