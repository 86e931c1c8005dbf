/*
 * Binding for a tabbed view-pager layout whose only job is to find the SGViewPager and hand it to
 * TabbedPagerBinding; it observes nothing and pushes no values. A static table tells mapBindings
 * where the pager goes, the constructor marks everything dirty, and executeBindings only clears
 * the flags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGViewPager;

public final class TabbedViewPagerBindingImpl3 extends TabbedPagerBinding {
    /**
     * Maps R.id.viewPager to bindings index 1, so mapBindings finds the pager by its view id.
     * Index 0 is left for the root.
     */
    public static final SparseIntArray viewPagerIds;
    /**
     * Pending-work mask. Apart from the -1 set in the constructor, the only value ever set is 2,
     * meaning a full invalidate.
     */
    public long dirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is accepted so the caller treats the variable as handled, yet nothing is stored and
        // no rebind is requested.
        if (1 == variableId) {
            // The layout declares this variable but binds nothing from it.
            SGTabbedViewPagerDn viewPagerModel = (SGTabbedViewPagerDn) variable;
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewPagerIds = sparseIntArray;
        sparseIntArray.put(R.id.viewPager, 1);
    }

    public TabbedViewPagerBindingImpl3(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // 2 is the number of mapped views: the root at index 0 and the pager at index 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewPagerIds));
    }

    private TabbedViewPagerBindingImpl3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (SGViewPager) bindings[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change is ever handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false after each pass; no view is
        // touched.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
