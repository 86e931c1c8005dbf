/*
 * Wraps a layout of a LinearLayout root and a measured view pager that is found by id rather than
 * by binding tag. The pager is handed to the base class at construction. The tabbed pager variable
 * is type-checked and dropped, and every pass only clears the dirty flags.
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
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGMeasuredViewPager;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedMeasuredViewPagerLight;

public final class TabbedViewPagerBindingImpl extends MeasuredViewPagerBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public TabbedViewPagerBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 for the LinearLayout root, 1 for the pager found through sViewsWithIds.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // Views are mapped before the base class receives the view pager
    private TabbedViewPagerBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (SGMeasuredViewPager) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Leaves 0x2 set, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; null passes, and a value of another type throws
        // ClassCastException.
        if (1 == variableId) {
            // The view pager is not bound to any view; only its type is checked
            SGTabbedMeasuredViewPagerLight light = (SGTabbedMeasuredViewPagerLight) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
