/*
 * Binds a card container layout to its model by handing the model's cell list to a recycler view.
 * setModel sets bit 0x2, a change in the registered list sets 0x1, and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock. If any bit is set, it reads the
 * list, registers it in slot 0 and passes it to ViewBindingAdapters.bindFlexiDataSource.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;

public final class SgCellCardContainerBindingImpl extends CardContainerBinding  {

    /**
     * Maps two slots with no extra id table: slot 0 is the root LinearLayout and slot 1 the
     * recycler view.
     */
    public SgCellCardContainerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private SgCellCardContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root
            , (nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 and drops any other bits; the single 0x7 mask in executeBindings still rebinds
     * the list.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 4; other ids return false and the value is ignored.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of the model
        if (4 == variableId) {
            setModel((nz.co.belretro.droidbanking.styleguide.cells.cardcontainer.SGCellCardContainerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable nz.co.belretro.droidbanking.styleguide.cells.cardcontainer.SGCellCardContainerModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Only slot 0, the cell list, is ever registered, and it maps to bit 0x1.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCellViewModels((ObservableList) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeModelCellViewModels(ObservableList ModelCellViewModels, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        nz.co.belretro.droidbanking.styleguide.cells.cardcontainer.SGCellCardContainerModel model = this.model;
        ObservableArrayList modelCellViewModels = null;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Any of the three bits rebinds the list. With a null model, a null list is registered,
        // which drops slot 0's listener, and null is passed to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            if (model != null) {
                // read model.cellViewModels
                modelCellViewModels = model.getCells();
            }
            updateRegistration(0, modelCellViewModels);
            // The whole list is passed on each pass, even when only its contents changed.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelCellViewModels, null);
        }
    }
    // dirty flag
    public  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model.cellViewModels
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
