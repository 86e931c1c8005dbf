/*
 * Concrete binding that shows a ProofOfAccountViewModel's item list in one recycler view.
 * setViewModel and changes to the observed list set bits in mDirtyFlags and request a rebind.
 * executeBindings reads viewModel.getItems().getItems(), registers that ObservableArrayList in
 * slot 0 so later list edits report through onFieldChange, and passes it to
 * ViewBindingAdapters.bindFlexiDataSource.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import app.di9.ProofOfAccountViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class ItemListBinding extends ItemsListBinding  {

    /**
     * Bits: 0x1 the observed list changed, 0x2 a new view model, 0x4 invalidate all. It starts at
     * 0, and the mapping constructor sets it to 0x4.
     */
    public long mDirtyFlags;

    /**
     * Only wires the recycler view into the superclass; unlike the mapping path it clears no tags
     * and queues no first pass.
     */
    public ItemListBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
    /**
     * Maps a single slot, slot 0, which is the recycler view.
     */
    public ItemListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of proof_of_account_activity, by slot; those with binding tags have them cleared.
    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ProofOfAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Id 6 is the same one setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a list change during binding sets a new bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProofOfAccountViewModel viewModel = this.viewModel;

        // 0x7 covers every bit, so any change re-reads the whole chain. A null model or null
        // ItemList leaves the list null, which is still registered and passed to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            ProofOfAccountViewModel.ItemList viewModelItems = null;
            ObservableArrayList viewModelItem = null;

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                if (viewModelItems != null) {
                    // read viewModel.items.items
                    viewModelItem = viewModelItems.getItems();
                }
                // Registering after each read moves the listener to the current list; a replaced
                // list, or null, drops the listener from the previous one.
                updateRegistration(0, viewModelItem);

            if ((dirtyFlags & 0x7L) != 0) {
                ViewBindingAdapters.bindFlexiDataSource(recyclerView, viewModelItem, null);
            }
        }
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

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x4 alone makes executeBindings run its full body.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, the items list; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemItems((ObservableList) object, fieldId);
        }
        return false;
    }


    private boolean onChangeViewModelItemItems(ObservableList ViewModelItemItems, int fieldId) {
        // A report with fieldId 0 marks bit 0x1, so the next pass re-reads the list and rebinds
        // the recycler view; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 6 is accepted; any other returns false, and an object of another
            // type fails the cast.
            if (6 == variableId) {
                setViewModel((ProofOfAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
