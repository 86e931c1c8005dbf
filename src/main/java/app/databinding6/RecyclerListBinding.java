/*
 * Binds a CategorySelectionViewModel's cell list to the recycler view declared in
 * RecyclerViewBinding. setModel and changes in the observed list set dirty bits and request a
 * rebind. executeBindings snapshots and clears them, reads model.cellModels.cells, re-registers
 * that list on slot 0 and passes it to ViewBindingAdapters.bindFlexiDataSource.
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
import app.gartalin.CategorySelectionViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class RecyclerListBinding extends RecyclerViewBinding {

    /**
     * Bits: 0x1 list changed, 0x2 new model, 0x4 full invalidate. The initial -1 is replaced by 4
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public RecyclerListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two tagged views are mapped: slot 0 a LinearLayout, and slot 1 the recycler view, which
        // is passed up to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SGRecyclerView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any of the three bits passes the 0x7 checks, so each kind of change rebuilds the
            // adapter data the same way.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeModelCellModelsCells((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCellModelsCells(ObservableList ModelCellModelsCells, int fieldId) {
        // Only field id 0 counts; other ids return false and do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((CategorySelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CategorySelectionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled executeBindings sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while bindings run are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ObservableArrayList modelCellModelsCells = null;
        CategorySelectionViewModel.CellModelList modelCellModels = null;
        CategorySelectionViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.cellModels
                    modelCellModels = model.cellModels;
                }


                if (modelCellModels != null) {
                    // read model.cellModels.cells
                    modelCellModelsCells = modelCellModels.cells;
                }
                // The listener follows the current list. A null model or null cellModels
                // unregisters slot 0, and bindFlexiDataSource then receives null.
                updateRegistration(0, modelCellModelsCells);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelCellModelsCells, null);
        }
    }
}
