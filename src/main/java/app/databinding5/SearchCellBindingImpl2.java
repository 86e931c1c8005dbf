/*
 * Supplies a binding for a basic search cell that maps one view and registers no observables.
 * setModel only stores the model, executeBindings just clears the dirty flags without touching any
 * view, and onFieldChange never reports a change. The constructors chain from the public inflation
 * entry through mapBindings to the base class.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellBasicSearchModel;

public final class SearchCellBindingImpl2 extends BasicSearchCellBinding {

    public long dirtyFlags;

    @Override
    public void setModel(@Nullable SGCellBasicSearchModel model) {
        this.model = model;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, so after invalidateAll hasPendingBindings stays
            // true until executeBindings runs.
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
        if (4 == variableId) {
            setModel((SGCellBasicSearchModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public SearchCellBindingImpl2(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, container);
    }
    public SearchCellBindingImpl2(View root, DataBindingComponent bindingComponent) {
        // One binding slot and no id map, so slot 0 is the container FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of sg_cell_basic_search, by slot; the binding tags on them are cleared.
    private SearchCellBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        for (Object mapped : bindings) {
            // A view with no tag gives String.valueOf the text "null", which fails the prefix
            // test, so only views still carrying a binding_ tag are cleared.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }
}
