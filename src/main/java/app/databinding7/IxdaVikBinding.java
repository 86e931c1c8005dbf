/*
 * Concrete TabbedPagerBinding that maps its views and keeps an IxdaVikHostViewModel but binds no
 * expressions. executeBindings only clears dirtyFlags, setModel stores the model without
 * requesting a rebind, and onFieldChange never reports a change. viewIdMap places the
 * atomicContainer and drasaNoHostViewPager views into slots 1 and 2 of the three-slot mapping
 * array.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;

public final class IxdaVikBinding extends TabbedPagerBinding {
    /**
     * Maps view ids to mapping slots for mapBindings; filled by the static block at the end of the
     * class before any instance is built.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just marks the views current.
            this.dirtyFlags = 0;
        }
    }

    public IxdaVikBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root LinearLayout, and 1 and 2 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the mapped views so they can be passed on to the super constructor.
    private IxdaVikBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Slot 2, the SGTabbedViewPagerDn, becomes tabbedPager in the base class.
        super(bindingComponent, root, (SGTabbedViewPagerDn) mapBindings[2]);
        LinearLayout atomicContainer = (LinearLayout) mapBindings[1];
        this.dirtyFlags = -1;
        ((LinearLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 2, so hasPendingBindings stays true until the first pass clears
        // them.
        invalidateAll();
    }

    @Override
    public void bindModel() {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 != variableId) {
            return false;
        }
        // The view model is accepted but not bound to any view of this layout.
        setModel((IxdaVikHostViewModel) variable);
        return true;
    }

    @Override
    public void setModel(@Nullable IxdaVikHostViewModel model) {
        // Unlike the other bindings here, no dirty bit, property notification or rebind follows,
        // as no view depends on the model.
        this.mModel = model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.atomicContainer, 1);
        viewIdMap.put(R.id.drasaNoHostViewPager, 2);
    }
}
