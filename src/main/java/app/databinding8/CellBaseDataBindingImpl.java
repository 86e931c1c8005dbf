/*
 * Concrete binding for the base-data card. It resolves the tagged views of an inflated card into
 * the superclass fields, then runs a rebind cycle whose only work is clearing their tags.
 * Construction calls mapBindings, assigns views by tag index and ends with invalidateAll, which
 * sets the single dirty bit 0x1 and requests a rebind. executeBindings later takes and resets that
 * bit under the lock. No variables or observable fields feed this card.
 */
package app.databinding8;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD;

public final class CellBaseDataBindingImpl extends CellBaseDataBinding {

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value with bit 0x1.
     */
    public long dirtyFlags = -1;

    public CellBaseDataBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * Index 0 is the root FrameLayout, 1 the data cell, and 2 and 3 the first and second cells;
     * each tag is set to null once the view has been mapped.
     */
    private CellBaseDataBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SGCellBaseDataThreeA) bindings[2],
            (SGCellBaseDataThreeA) bindings[3],
            (SGCellBaseDataTwoD) bindings[1]);

        this.cellFirst.setTag(null);
        this.cellSecond.setTag(null);
        this.cellData.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the same lock invalidateAll uses means a bit set by
        // another thread during the pass is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1) != 0) {
            this.cellFirst.setTag(null);
            this.cellSecond.setTag(null);
            this.cellData.setTag(null);
        }
    }
}
