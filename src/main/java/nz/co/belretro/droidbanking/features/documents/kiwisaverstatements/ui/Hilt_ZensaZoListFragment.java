/*
 * Connects the ZensaZo list fragment to its dependency component. Attachment runs super, then
 * creates the component wrapper around the host context, then injects members. getContext and
 * onGetLayoutInflater expose that wrapper in place of the raw host. The injected flag and the null
 * check on componentContext limit each step to one run per instance.
 */
package nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.ui;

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

import kiwisaverinjection.ZensaZoListFragmentEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZFragment;

/**
 * Base for ZensaZoListFragment. It wraps the fragment's context and injects once on attach. Its
 * overrides are final.
 */
public abstract class Hilt_ZensaZoListFragment extends BNZFragment {

    /**
     * Keeps the first wrapper even if onAttach(Context) runs again with another context; only the
     * Activity overload checks the host.
     */
    public ContextWrapper componentContext;

    public boolean parentContextAvailable;

    public boolean injected = false;

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Example: when this is called before attach with the flag false, super.getContext() is
        // null, so it returns null instead of building a wrapper around null.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set first, so any later call skips injection.
            injected = true;
            ((ZensaZoListFragmentEntryPoint) generatedComponent()).injectZensaZoListFragment((ZensaZoListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
          // Wrapping the inflater's own context means inflated views reach the component through
          // it.
          return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }
}
