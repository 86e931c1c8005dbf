package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;

public final class IxdaVikHostBinding extends TabbedPagerBinding2 {

    /**
     * Starts at 0. It becomes 2 only through invalidateAll, and executeBindings clears it without
     * touching the pager.
     */
    public long dirtyFlags;

    public IxdaVikHostBinding(Object bindingComp, View root, SGTabbedViewPager pager) {
        super(bindingComp, root, pager);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // The base passes zero observable slots, so there is never anything to react to here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 5 is accepted. Other ids return false.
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

    @Override
    public final void onBind() {}
}
