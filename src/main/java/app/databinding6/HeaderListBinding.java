/*
 * Shows a CategoryFilterViewModel's category cells in the recycler view. setViewModel,
 * invalidateAll and changes to the observed cell list each set a dirtyFlags bit and request a
 * rebind. executeBindings consumes the bits under the lock, registers the list as local field 0
 * and hands it to bindFlexiDataSource.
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
import app.categoryfilter.CategoryFilterViewModel;
import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class HeaderListBinding extends HeaderListBaseBinding  {

    @Nullable
    public static final SparseIntArray headerViewIds;

    static {
        // Maps the categoryFilterHeader view id to slot 2, so mapBindings finds that view by id
        // rather than by binding tag.
        headerViewIds = new SparseIntArray();
        headerViewIds.put(R.id.categoryFilterHeader, 2);
    }

    /**
     * Bit 0x1 is a cell-list change, 0x2 a new view model and 0x4 a full invalidation; the 0x7
     * mask reacts to any of them.
     */
    public long dirtyFlags = -1L;

    public HeaderListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root LinearLayout, 1 the recycler view, and 2 the header text
        // found via headerViewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, headerViewIds));
    }

    private HeaderListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent, (SGRecyclerView) bindings[1]);
        SGTextView headerView = (SGTextView)bindings[2];
        recyclerView.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x4 so the first pass binds the list, which is null if no view
        // model is set yet.
        invalidateAll();
    }


    @Override
    public final void setViewModel(@Nullable CategoryFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps a change that lands mid-bind for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryFilterViewModel viewModel = this.viewModel;

        // Resolves to viewModel.categoryList.cells, or to null if the view model or its category
        // list is null.
        final ObservableArrayList viewModelCategoryListCells = ((dirtyFlags & 0x7L) != 0L)
                ? ((viewModel != null) ? viewModel.categoryList : null) != null ? ((viewModel != null) ? viewModel.categoryList : null).cells : null
                : null;

        if ((dirtyFlags & 0x7L) != 0L) {
            // A null or different list replaces the previous registration, so only the current
            // list can trigger rebinds.
            updateRegistration(0, viewModelCategoryListCells);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelCategoryListCells, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()  {

        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategoryListCells((ObservableList)object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCategoryListCells(ObservableList ViewModelCategoryListCells, int fieldId)  {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((CategoryFilterViewModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

}
