/*
 * Binds the observable cell list of a ContactUsViewLogic to the recycler view and rebinds whenever
 * that list reports a change. setItems sets bit 2, invalidateAll sets bit 4, and a list change
 * sets bit 1 through onFieldChange. executeBindings clears the flags under the lock. When any of
 * the three bits is set, it re-registers the current list in local slot 0 and passes that list to
 * bindFlexiDataSource.
 */
package app.databinding3;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import app.dialogs.ContactUsViewLogic;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class RecyclerListBinding extends RecyclerBinding {

    public long mDirtyFlags;

    @Override
    public final void setItems(@Nullable ContactUsViewLogic contactUsViewLogic) {
        this.items = contactUsViewLogic;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        ContactUsViewLogic.CellsHolder itemsState;
        long j;
        ObservableArrayList observableArrayList;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactUsViewLogic contactUsViewLogic = this.items;
        // Mask 7 makes every bit trigger the same work. For example, flags 1 from a list change
        // gives 1 & 7 = 1, so the list is fetched again and rebound.
        long j2 = j & 7;
        if (j2 != 0) {
            if (contactUsViewLogic != null) {
                itemsState = contactUsViewLogic.cellsHolder;
            } else {
                itemsState = null;
            }
            if (itemsState != null) {
                observableArrayList = itemsState.cells;
            } else {
                observableArrayList = null;
            }
            // Registering slot 0 with the current list moves the watch onto this list. When items
            // or its holder is null, the slot is registered with null instead.
            updateRegistration(0, observableArrayList);
        } else {
            observableArrayList = null;
        }
        if (j2 != 0) {
            // A null list reaches the adapter as is whenever items or its holder is null.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, observableArrayList, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any pending bit 1 or 2, and mask 7 covers both anyway.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 sets bit 1. Any other notification is ignored and returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        ObservableList observableList = (ObservableList) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true reports that this change needs a rebind.
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 5 is the items; any other id returns false.
        if (5 == variableId) {
            setItems((ContactUsViewLogic) variable);
        } else {
            return false;
        }
        return true;
    }

    public RecyclerListBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
    public RecyclerListBinding(View root, DataBindingComponent bindingComponent) {
        // Maps a single slot with no id table. The private constructor takes slot 0 as the
        // recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of contact_us_fragment, by slot; the binding tags on them are cleared.
    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // Bit 4 makes the first pass bind the list even before setItems is called.
        invalidateAll();
    }
}
