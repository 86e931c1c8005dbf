/*
 * Wraps a one-view layout whose FrameLayout root carries no bound expressions; the model variable
 * is accepted but never applied, so a rebind only clears the dirty flags.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel;

public final class CellSectionGapBindingImpl extends PlainViewBindingBase {
    /**
     * Starts at -1 with all bits set, but the constructor's invalidateAll replaces it with 0x2
     * before any pass can run.
     */
    public long dirtyFlags = -1;

    public CellSectionGapBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        // One slot; slot 0 is the FrameLayout root, whose tag is cleared next.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        FrameLayout frameContainer = (FrameLayout) bindings[0];
        frameContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags, after which hasPendingBindings
            // returns false.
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
        // Only id 4 is accepted; null passes, and a value of another type throws
        // ClassCastException.
        if (4 == variableId) {
            // The model is not bound to any view; only its type is checked
            SGCellSectionGapModel model = (SGCellSectionGapModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
