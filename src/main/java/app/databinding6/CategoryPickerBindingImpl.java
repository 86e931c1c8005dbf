/*
 * Binds a category picker view model to its list view. Setting the view model, or an edit to the
 * list it holds, sets a dirty bit and schedules a rebind. executeBindings then takes and clears
 * the bits, reads viewModel.listHolder.items, moves the single list observer onto that list and
 * hands the list to the recycler view's data source adapter.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding2.ViewBindingAdapters;
import app.di10.CategoryPickerViewModel;
import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CategoryPickerBindingImpl extends CategoryPickerBinding {

    /**
     * Places the header view in slot 2 by its id; slots 0 and 1 are the root layout and the list
     * view.
     */
    public static final @Nullable SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(R.id.categoryPickerHeader, 2);
    }

    // bit flags of the bindings that still have to be rebound
    public long mDirtyFlags = -1L;

    public CategoryPickerBindingImpl(final @NonNull View root, final @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, idToIndex));
    }

    private CategoryPickerBindingImpl(final DataBindingComponent component, final View root, final @NonNull Object[] bindings) {
        super(root, component, (SGRecyclerView) bindings[1]);
        final SGTextView categoryPickerHeader = (SGTextView) bindings[2];
        // Clears the tags the layout put on bound views, now that mapBindings has found them.
        this.recyclerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 list edited, 0x2 new view model, 0x4 full invalidate. Assigning 0x4
            // instead of OR-ing it is enough, since 0x4 alone passes the 0x7 test in
            // executeBindings.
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
    public final boolean setVariable(final int variableId, final @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the only accepted id, the same one setViewModel notifies; any other id returns
        // false.
        if (6 == variableId) {
            setViewModel((CategoryPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChangeListHolderItems((ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeListHolderItems(final ObservableList observable, final int fieldId) {
        // Only field id 0 marks the list dirty; true lets the library schedule a rebind, and false
        // ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final @Nullable CategoryPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset in one locked step, so an edit during this pass leaves a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CategoryPickerViewModel viewModel = this.viewModel;
        final ObservableArrayList items;
        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is non-zero, so the list is
        // re-read; a null view model or listHolder gives null items.
        if ((dirtyFlags & 0x7L) != 0) {
            final CategoryPickerViewModel.CategoryList listHolder;
            if (viewModel != null) {
                listHolder = viewModel.listHolder;
            } else {
                listHolder = null;
            }
            if (listHolder != null) {
                items = listHolder.items;
            } else {
                items = null;
            }
            // Moves the slot-0 observer onto this list, or drops it on null, so later list edits
            // reach onFieldChange.
            updateRegistration(0, items);
        } else {
            items = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the read above, so the null from the else branch never reaches
            // the adapter.
            ViewBindingAdapters.bindFlexiDataSource(recyclerView, items, null);
        }
    }

}
