/*
 * Binds a section-gap cell whose layout has a single container view and no values to bind. It
 * accepts a section-gap model only to check its type, and a bind pass just clears the pending
 * flag.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel;

public final class SGCellSectionGapBinding extends SimpleBinding {
    // value type used as dirty state
    public long mDirtyFlags = -1L;

    public SGCellSectionGapBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SGCellSectionGapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are handed to the superclass; only the container at slot 0 is mapped, and its
        // tag is cleared.
        super(bindingComponent, root, 0);

        ((android.widget.FrameLayout) bindings[0]).setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding uses. Setting it makes the first pass pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An object of another type passed as variable 4 fails with a ClassCastException.
        if (4 == variableId) {
            // the model is only type-checked; this layout binds nothing from it
            SGCellSectionGapModel model = (SGCellSectionGapModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        // No observables are registered, so no field change ever makes this binding dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole bind, because no view depends on the model.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
