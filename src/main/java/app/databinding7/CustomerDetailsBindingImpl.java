/*
 * Shows the cells of an AddressDetailsViewModel's cell list in the recycler view. Each of two
 * changes sets a bit in dirtyFlags and leads to a rebind: setModel sets bit 2, and a change to the
 * cell list sets bit 1. executeBindings clears the flags, reaches the list through getCellList and
 * getCells, moves the slot-0 listener onto it and feeds it to
 * ViewBindingAdapters.bindFlexiDataSource. Bit 4 comes from invalidateAll, which the constructor
 * calls so that the first pass always binds.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel;
import app.binding2.ViewBindingAdapters;

public final class CustomerDetailsBindingImpl extends CustomerDetailsBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 4.
     */
    public long dirtyFlags = -1;

    public CustomerDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps two slots: 0 is the root FrameLayout and 1 the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Takes the mapped views so they can be passed on to the super constructor.
    private CustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (SGRecyclerView) mapBindings[1]);
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable AddressDetailsViewModel addressDetailsViewModel) {
        this.model = addressDetailsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        ObservableArrayList observableArrayList;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressDetailsViewModel addressDetailsViewModel = this.model;
        // Masks the three bits this layout uses; after construction the flags are 4, and 4 & 7 =
        // 4, so the list is bound on the first pass even with no model.
        long j2 = j & 7;
        if (j2 != 0) {
            AddressDetailsViewModel.CellList cellList = null;
            if (addressDetailsViewModel != null) {
                // A missing model or cell list ends in a null list, which bindFlexiDataSource
                // still receives.
                cellList = addressDetailsViewModel.getCellList();
            }
            if (cellList != null) {
                observableArrayList = cellList.getCells();
            } else {
                observableArrayList = null;
            }
            // Points the slot-0 listener at the current list, so its later changes reach
            // onFieldChange.
            updateRegistration(0, observableArrayList);
        } else {
            observableArrayList = null;
        }
        if (j2 != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, observableArrayList, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 is the model's variable id here; other ids return false and set nothing.
        if (6 != variableId) {
            return false;
        }
        setModel((AddressDetailsViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeModelCellListCells((ObservableList) object, fieldId);
    }

    private boolean onFieldChangeModelCellListCells(ObservableList observableList, int fieldId) {
        // Only field id 0 marks the cells dirty with bit 1; returning true tells the binding to
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
