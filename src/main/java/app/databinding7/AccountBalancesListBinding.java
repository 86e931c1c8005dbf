/*
 * Binds the view model's cells list to one recycler view. Setting the view model, a change inside
 * the observed list, or invalidateAll each sets one bit in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object's lock, reads the list again,
 * moves the slot 0 listener onto it and hands it to bindFlexiDataSource. List changes come back in
 * through onFieldChange, and setVariable routes variable id 6 to setViewModel.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesListViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class AccountBalancesListBinding extends AccountBalancesBinding {

    /**
     * Pending-work bits: 0x1 means the cells list changed, 0x2 means a new view model was set and
     * 0x4 means everything must be rebound. Any set bit makes hasPendingBindings return true.
     */
    public long dirtyFlags;

    @Override
    public final void setViewModel(@Nullable AccountBalancesListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step keeps changes from being lost: a
            // change that arrives while the views are being bound sets a fresh bit for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        final AccountBalancesListViewModel viewModel = this.viewModel;
        long dirtyFlagsTemp = dirtyFlags & 0x7L;
        ObservableArrayList<SGCellModel> cellsDirtyFlags = null;
        if (dirtyFlagsTemp != 0) {
            if (viewModel != null) {
                cellsDirtyFlags = viewModel.getCells();
            }
            // Runs even when cells is null. Passing null drops any listener that slot 0 still
            // holds on an earlier model's list; otherwise the binding starts listening to the new
            // list.
            updateRegistration(0, cellsDirtyFlags);
        }
        if ((dirtyFlagsTemp & 0x7L) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.balancesList, cellsDirtyFlags, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch ( localFieldId ) {
            case 0 :
                return onChangeViewModelCells((ObservableArrayList<SGCellModel>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCells(ObservableArrayList<SGCellModel> ViewModelCells, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true makes the base binding request a rebind; any other field id is
            // ignored.
            return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((AccountBalancesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public AccountBalancesListBinding(Object bindingComponent, View root, SGRecyclerView balancesList) {
        super(bindingComponent, root, balancesList);
    }
    public AccountBalancesListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of account_balances_list_fragment, by slot; those with binding tags have them cleared.
    private AccountBalancesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
