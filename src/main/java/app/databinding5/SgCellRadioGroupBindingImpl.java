/*
 * Fills a RadioGroup with one radio cell per entry in the observable items list of an
 * SGCellRadioGroupModel. A call to setModel, a full invalidation or any change to the registered
 * list sets a dirty bit and requests a rebind. executeBindings then clears the group and inflates
 * a fresh cell for every item, so edits to the list are applied by rebuilding all cells rather
 * than by patching them.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.LineCountListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;

public final class SgCellRadioGroupBindingImpl extends RadioGroupCellBinding  {

    /**
     * Bits: 0x1 means the items list changed, 0x2 a new model and 0x4 a full invalidation. Every
     * access in this class happens under synchronized(this).
     */
    public long dirtyFlags;

    public SgCellRadioGroupBindingImpl(Object bindingComponent, View root, RadioGroup radioGroup) {
        super(bindingComponent, root, radioGroup);
    }
    public SgCellRadioGroupBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings is called with one slot and no id map, and slot 0 holds the RadioGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of sg_cell_radio_group, by slot; the binding tags on them are cleared.
    private SgCellRadioGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RadioGroup) bindings[0]);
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
    public final void setModel(@Nullable SGCellRadioGroupModel model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so a list change during the rebuild sets
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SGCellRadioGroupModel model = this.mModel;

        ObservableArrayList<SGCellRadioModel> items = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    items = model.items;
                }
            }
            // The list is registered under id 0 whether or not it is null. A null list drops the
            // earlier registration, and later list edits come back through onFieldChange.
            updateRegistration(0, items);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Rebuild one radio cell per item
            RadioGroup group = this.radioGroup;
            // Every old cell is removed before inflating, so a rebuild does not stack cells on top
            // of the previous ones. A null or empty list leaves the group empty.
            group.removeAllViewsInLayout();
            LayoutInflater inflater = LayoutInflater.from(group.getContext());
            if (items != null) {
                for (SGCellRadioModel item : items) {
                    // With attachToRoot set to true, each cell is added to the group as it is
                    // inflated, in list order. The item is then passed to the cell under variable
                    // id 4.
                    RadioCellBinding cellBinding = (RadioCellBinding) DataBindingUtil.inflate(inflater, R.layout.sg_cell_radio, group, true);
                    cellBinding.setVariable(4, item);
                    // Each freshly built radio button gets its own global layout listener, made
                    // from its cell binding and item.
                    cellBinding.radioButton.getViewTreeObserver().addOnGlobalLayoutListener(new LineCountListener(cellBinding, item));
                }
            }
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
            // 0x4 falls inside the 0x7 mask, so the first pass builds the cells.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the items list. A list change notifies with fieldId 0, which sets 0x1 and
        // causes a full rebuild on the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangeModelItems((ObservableList<SGCellRadioModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(ObservableList<SGCellRadioModel> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the group model, is accepted; any other id returns false.
        if (4 == variableId) {
            setModel((SGCellRadioGroupModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
