/*
 * Binds an SGCellBasicMessageModel to the cell by setting the container's background resource from
 * the model's ObservableInt text style. setModel, field changes and invalidateAll each set a bit
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * reapplies the background.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel;

public final class CellBasicMessageBindingImpl extends CellBasicMessageBinding {

    /**
     * Bit 1 means the watched text style changed, bit 2 means a new model was set, and bit 4 means
     * everything was invalidated.
     */
    public long dirtyFlags;

    public CellBasicMessageBindingImpl(Object bindingComponent, View root, android.widget.FrameLayout container) {
        super(bindingComponent, root, container);
    }
    public CellBasicMessageBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of sg_cell_basic_message, by slot; the binding tags on them are cleared.
    private CellBasicMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (android.widget.FrameLayout) bindings[0]);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // Marks the view dirty so the first pass applies the background even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable SGCellBasicMessageModel sGCellBasicMessageModel) {
        this.model = sGCellBasicMessageModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 4 is the same id that setVariable maps to setModel.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change arriving mid-bind sets
            // fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SGCellBasicMessageModel sGCellBasicMessageModel = this.model;
        int i = 0;
        if ((j & 7) != 0) {
            ObservableInt textStyle = sGCellBasicMessageModel != null ? sGCellBasicMessageModel.getTextStyle() : null;
            // Re-registers slot 0 on the current model's style, so a replaced model's old style no
            // longer triggers rebinds.
            this.updateRegistration(0, textStyle);
            if (textStyle != null) {
                i = textStyle.get();
            }
        }
        // Any dirty bit reapplies the background. With no model or no style, i stays 0, and
        // setBackgroundResource(0) removes the background. For example, setModel(null) gives j =
        // 2, and 2 & 7 != 0, so the background is cleared.
        if ((j & 7) != 0) {
            this.container.setBackgroundResource(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableInt observableInt = (ObservableInt) object;
                // ObservableInt reports its change with field id 0. Any other id returns false, so
                // no rebind is scheduled.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 4:
                this.setModel((SGCellBasicMessageModel) variable);
                return true;
            default:
                return false;
        }
    }
}
