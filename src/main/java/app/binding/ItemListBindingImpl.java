/*
 * Binds an EventsViewModel's nested item list to a recycler view, recording what changed as bits
 * in mDirtyFlags: 0x1 for the list, 0x2 for the view model and 0x4 for a full refresh.
 * setViewModel and list-change callbacks set bits and request a rebind. executeBindings then takes
 * and clears the bits, follows viewModel.items.items, moves its list listener onto the list it
 * finds and hands that list to the recycler view.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.di8.EventsViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class ItemListBindingImpl extends ItemListBinding {
    public ItemListBindingImpl(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
    public ItemListBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps a single slot from the root, so slot 0 must be the view that the private
        // constructor casts to SGRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // The views of activity_cards_notification_settings, by slot; the binding tags on them are cleared.
    private ItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SGRecyclerView) bindings[0]);
        // A null tag becomes the text "null" here, so only views whose tag text begins with
        // binding_ have their tag cleared.
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x4 lies inside the 0x7 mask that
                // executeBindings tests, so the next pass still rereads and rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and changes nothing, and a
        // value that is not an EventsViewModel fails the cast.
        if (6 == variableId) {
            setViewModel((EventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable EventsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsItems(ObservableList ViewModelItemsItems, int fieldId) {
        // Only field id 0 counts as a change and sets bit 0x1; returning true lets the base
        // binding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the bits out under the lock means a change that arrives during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventsViewModel viewModel = mViewModel;
        ObservableArrayList viewModelItemsItems = null;
        EventsViewModel.ObservableItems viewModelItems = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }


                    if (viewModelItems != null) {
                        // read viewModel.items.items
                        viewModelItemsItems = viewModelItems.items;
                    }
                    // Moves list observation onto the list just read, or drops it when any link in
                    // the chain is null, so later changes to that list arrive through
                    // onFieldChange slot 0.
                    updateRegistration(0, viewModelItemsItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any one of the three bits rebinds the whole list: a list change sets 0x1, and 0x1 &
            // 0x7 is 1, so the list read above, which may be null, is passed on.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelItemsItems, null);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.items.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
