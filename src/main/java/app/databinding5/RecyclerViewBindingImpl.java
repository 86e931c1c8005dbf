/*
 * Binds a layout whose only view is a recycler view and which has no bound expressions.
 * Construction maps that view, clears its tag and schedules one pass, and every pass only clears
 * the dirty flag.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class RecyclerViewBindingImpl extends RecyclerViewBindingBase {
    /**
     * 0x1 after invalidateAll, 0 once a pass has run.
     */
    public long dirtyFlags;

    public RecyclerViewBindingImpl(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
    public RecyclerViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One slot, holding the recycler view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of sg_action_bottom_sheet, by slot; the binding tags on them are cleared.
    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // Leaves 0x1 set, so hasPendingBindings reports true until the first pass.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value, so no variable changes what is
        // shown.
        boolean variableSet = true;
        return variableSet;
    }
}
