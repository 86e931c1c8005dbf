/*
 * Concrete binding for the accounts-and-feed host layout, whose single bound view is the tabbed
 * pager. Construction maps one view slot, clears the pager's binding tag and marks a full rebind.
 * No observables are registered, so onFieldChange always returns false and executeBindings only
 * clears the dirty flags.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;

public final class IxdaVikHostBinding extends AccountsAndFeedHostFragmentBinding {

    public long dirtyFlags;

    public IxdaVikHostBinding(Object bindingComp, View root, SGTabbedViewPager pager) {
        super(bindingComp, root, pager);
    }
    public IxdaVikHostBinding(View root, DataBindingComponent bindingComponent) {
        // One view slot and no id map, so the pager is found only by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of accounts_and_feed_host_fragment, by slot; those with binding tags have them cleared.
    private IxdaVikHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGTabbedViewPager) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; hasPendingBindings stays true until
            // executeBindings zeroes it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 5 is accepted and reported as set; any other id returns false.
        if (5 == variableId) {
            IxdaVikHostViewModel model = (IxdaVikHostViewModel) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Fulfils the base class's abstract onBind with no work.
     */
    @Override
    public final void onBind() {}
}
