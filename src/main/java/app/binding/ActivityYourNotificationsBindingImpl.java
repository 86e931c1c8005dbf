/*
 * Feeds a NotificationFeedViewModel's item list into the recycler view. setViewModel or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings then clears the
 * flags, follows viewModel.items.items, watches that list in slot 0 and passes it to
 * ViewBindingAdapters.bindFlexiDataSource. Later list changes come back through onFieldChange as
 * bit 0x1 and repeat the pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.providers.NotificationFeedViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class ActivityYourNotificationsBindingImpl extends ActivityYourNotificationsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a list change, 0x2 a new view model and 0x4 a full invalidate. Starting at -1
     * keeps every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityYourNotificationsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects two tagged views: index 0 is the root RelativeLayout and index 1
        // the recycler view handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityYourNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (SGRecyclerView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (6 == variableId) {
            setViewModel((NotificationFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable NotificationFeedViewModel viewModel) {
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
        // Only field id 0 marks the list dirty; any other id returns false and no rebind follows.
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
        // The flags are copied and cleared in one locked step, so a change arriving during the
        // pass sets new bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList viewModelItemsItems = null;
        NotificationFeedViewModel viewModel = mViewModel;
        NotificationFeedViewModel.ItemList viewModelItems = null;

        // All three bits fall inside 0x7, so any dirty state rereads the whole chain. For example,
        // setViewModel leaves 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }


                if (viewModelItems != null) {
                    // read viewModel.items.items
                    viewModelItemsItems = viewModelItems.items;
                }
            // With a null view model or null items, the slot is registered with null, which drops
            // the listener on the previous list. A non-null list is watched, so its changes reach
            // onFieldChange; the adapter then receives null or that list.
            updateRegistration(0, viewModelItemsItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelItemsItems, null);
        }
    }
}
