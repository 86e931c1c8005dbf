/*
 * Shows a CategoryDetailViewModel's nested cell list in an SGRecyclerView. setModel, invalidateAll
 * and changes to the observed list each set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes those bits under the lock and rebinds the list, registering it as
 * local field 0 so that its changes come back through onFieldChange.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import app.categorydetail.CategoryDetailViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class CategoryDetailsActivityBindingImpl extends RecyclerViewLayoutBinding  {

    /**
     * Bit 0x1 is a list change, 0x2 a new model and 0x4 a full invalidation; the 0x7 mask in
     * executeBindings reacts to any of them.
     */
    public long dirtyFlags = -1L;

    public CategoryDetailsActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Index 0 of the mapped views is the root LinearLayout and index 1 is the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CategoryDetailsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGRecyclerView) bindings[1]);
        ((LinearLayout)bindings[0]).setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable CategoryDetailViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-bind sets fresh bits
            // and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryDetailViewModel model = this.mModel;

        // A null at either step (no model, or no cells holder) yields a null list, which is still
        // registered and bound.
        final ObservableArrayList modelCells = ((dirtyFlags & 0x7L) != 0L)
                ? ((model != null) ? model.cells : null) != null ? ((model != null) ? model.cells : null).cells : null
                : null;

        if ((dirtyFlags & 0x7L) != 0L) {
            // Re-registering under id 0 drops the listener on any previous list, so an old model's
            // list stops triggering rebinds.
            updateRegistration(0, modelCells);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelCells, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()  {

        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCells((ObservableList)object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelCells(ObservableList modelCells, int fieldId)  {
        // Returning true marks the list dirty and lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((CategoryDetailViewModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

}
