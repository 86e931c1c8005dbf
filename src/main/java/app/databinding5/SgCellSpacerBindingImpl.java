/*
 * Sizes the divider of a spacer cell from an SGCellSpacerModel. The model's observable spacer size
 * is registered under local id 0. A change to it, a new model or a full invalidation sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the lock, reads
 * the size and passes it to bindLayoutHeight together with the divider.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel;

public final class SgCellSpacerBindingImpl extends SpacerCellBinding {

    /**
     * Bits: 0x1 means the spacer size changed, 0x2 a new model and 0x4 a full invalidation. Every
     * access in this class happens under synchronized(this).
     */
    public long dirtyFlags;

    public SgCellSpacerBindingImpl(Object bindingComponent, View root, View divider) {
        super(bindingComponent, root, divider);
    }
    public SgCellSpacerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings is called with one slot and no id map, and slot 0 holds the divider view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of sg_cell_spacer, by slot; the binding tags on them are cleared.
    private SgCellSpacerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (View) bindings[0]);
        for (Object mapped : bindings) {
            // String.valueOf turns a null tag into the text "null", so views without a tag are
            // left alone.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable SGCellSpacerModel model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so a size change during binding sets
        // fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ObservableInt spacerSize = null;
        int size = 0;
        final SGCellSpacerModel model = this.mModel;

        // 0x7 covers all three bits, so any pending change re-reads the size and re-registers it.
        if ((dirtyFlags & 0x7L) != 0) {

            if (model != null) {
                spacerSize = model.getSpacerSize();
            }
            // Registered even when null, which drops the earlier registration when the model or
            // its field is missing.
            updateRegistration(0, spacerSize);


            if (spacerSize != null) {
                size = spacerSize.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // When there is no model or size field, 0 is passed as the height value.
            ViewBindingAdapters.bindLayoutHeight(size, divider);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x7 mask, so the first pass applies the size.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSpacerSize((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which ObservableInt reports when its value is set, marks the size dirty;
     * other ids return false.
     */
    private boolean onChangeModelSpacerSize(ObservableInt ModelSpacerSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the spacer model, is accepted; any other id returns false.
        if (4 == variableId) {
            setModel((SGCellSpacerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
