/*
 * Binds a layout whose only bound view is a FrameLayout root and which takes no model values, so
 * binding is only dirty-flag bookkeeping: executeBindings clears the flags that invalidateAll set.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel;

public final class CellSectionGapBinding extends BaseBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CellSectionGapBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private CellSectionGapBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field ids are handled, so a field change never marks anything.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is reported as handled even though the value is not kept; a value that is not an
        // SGCellSectionGapModel throws ClassCastException from the cast.
        if (4 == variableId) {
            // the model is accepted, but nothing in the layout is bound to it
            SGCellSectionGapModel model = (SGCellSectionGapModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 only makes hasPendingBindings return true until the next executeBindings
                // sets the flags to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
