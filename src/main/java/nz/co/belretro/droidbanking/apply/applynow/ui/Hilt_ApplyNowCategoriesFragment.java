/*
 * Fragment base that ties dependency injection to the fragment lifecycle. On attach it wraps the
 * host context in a FragmentComponentManager context wrapper, then passes the fragment to the
 * ApplyNowCategoriesInjector obtained from generatedComponent(). The wrapper is built lazily by
 * initComponentManager and shared by the attach paths and getContext. onGetLayoutInflater builds
 * its own wrapper on every call.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import applynowinjection.ApplyNowCategoriesInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment;

public abstract class Hilt_ApplyNowCategoriesFragment extends BaseFenleToFragment {
    /**
     * Created once from the host context. It is returned by getContext and is checked against the
     * activity on a later attach.
     */
    public ContextWrapper componentManager;
    /**
     * Captured together with the wrapper. When true, getContext keeps handing out the wrapper even
     * after the host context is gone.
     */
    public boolean contextIsHilt;
    /**
     * Lets injection run only once, even if both onAttach overloads fire for one attach.
     */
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
        ContextWrapper componentManager = this.componentManager;
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper belongs to
        // this same activity. The wrapper is never rebuilt once set, so a second activity would be
        // left with a stale context.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        if (!this.injected) {
            // The flag is set before the injector call, so a nested or repeat call to inject skips
            // injection.
            this.injected = true;
            ((ApplyNowCategoriesInjector) generatedComponent()).injectApplyNowCategoriesFragment((ApplyNowCategoriesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The new wrapper is not cached in componentManager, so each returned inflater carries a
        // wrapper of its own.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Uses super.getContext() because the overridden getContext calls this method, and
            // calling the override here would recurse.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
