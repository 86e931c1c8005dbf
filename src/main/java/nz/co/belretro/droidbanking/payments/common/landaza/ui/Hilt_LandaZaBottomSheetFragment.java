/*
 * Prepares the LandaZa bottom-sheet fragment for Hilt and owns its own component manager. On
 * either onAttach overload, initializeContext wraps the host context once. The first attach then
 * fetches a LandaZaComponent from generatedComponent(), which creates a FragmentComponentManager
 * lazily under a lock. getContext and onGetLayoutInflater return contexts wrapped around this
 * fragment. getDefaultViewModelProviderFactory sends ViewModel creation through the fragment
 * factory from DefaultViewModelFactories.
 */
package nz.co.belretro.droidbanking.payments.common.landaza.ui;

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
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment;

import landaza.LandaZaComponent;

public abstract class Hilt_LandaZaBottomSheetFragment extends SGBaseBottomSheetFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * volatile lets generatedComponent() read the manager without locking once another thread has
     * published it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used only to serialise the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    @CallSuper
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeContext();
        // This block runs once per fragment. The flag is set before the component is fetched, so
        // whichever overload runs second skips it.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the component and the fragment type are checked.
            final LandaZaComponent component = (LandaZaComponent) this.generatedComponent();
            final LandaZaBottomSheetFragment fragment = (LandaZaBottomSheetFragment) this;
            // getClass() dereferences the component, so a null component fails here with a
            // NullPointerException.
            component.getClass();
        }
    }
    
    @CallSuper
    @MainThread
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // The wrapper is kept across attaches, so a repeat attach must come from the activity it
        // was built on. Otherwise the check fails with its message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            final LandaZaComponent component = (LandaZaComponent) this.generatedComponent();
            final LandaZaBottomSheetFragment fragment = (LandaZaBottomSheetFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final Context getContext() {
        // When the fragment is detached and the fix is enabled, this returns null. Otherwise it
        // returns the wrapper, which is created on the first call.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, and its result becomes
        // the default factory for this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only when the first wrapper is built, and later attaches do not
            // refresh it.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives views inflated from it a context wrapped around this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The unlocked test skips the lock once a manager exists, and the
        // locked retest stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is created only once and keeps the component it builds.
        return this.componentManager.generatedComponent();
    }
}
