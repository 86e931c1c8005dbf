/*
 * Binds a SettingsBottomSheetV2ViewModel's cells state to a status panel and a recycler view: the
 * state's loading flag drives the panel through bindVisibility, and its cell list feeds the
 * recycler view. The flag and the list are registered as local fields 0 and 1, so each change sets
 * only its own dirtyFlags bit and executeBindings reapplies just the dependent view. setViewModel
 * and invalidateAll refresh both views.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import app.balances.di.SettingsBottomSheetV2ViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class SettingsV2BottomSheetBindingImpl extends SettingsV2BottomSheetBinding  {

    /**
     * Bit 0x1 is a loading change, 0x2 a cell-list change, 0x4 a new view model and 0x8 a full
     * invalidation. Mask 0xd (0x1|0x4|0x8) gates the panel and mask 0xe (0x2|0x4|0x8) gates the
     * list.
     */
    public long dirtyFlags = -1L;

    public SettingsV2BottomSheetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root FrameLayout, 1 the recycler view, and 2 the status panel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SettingsV2BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGRecyclerView) bindings[1]);
        ((FrameLayout)bindings[0]).setTag(null);
        statusPanel = (nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel)bindings[2];
        statusPanel.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x8, the only bit that applies the panel's fixed loading-indicator
        // and status-text settings.
        invalidateAll();
    }

    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel;


    @Override
    public final void setViewModel(@Nullable SettingsBottomSheetV2ViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so changes made during binding schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsBottomSheetV2ViewModel viewModel = this.viewModel;
        // Defaults used when the view model, its cells state or the field is null: not loading,
        // and no list.
        boolean cellsStateLoading = false;
        SettingsBottomSheetV2ViewModel.CellsState cellsState = null;
        ObservableArrayList cellsStateCells = null;
        if ((dirtyFlags & 0xfL) != 0L) {
            // Read whenever any bit is set, since both branches below need it.
            cellsState = (viewModel != null) ? viewModel.cellsState : null;
            // Example: if only the loading flag changed (0x1), then 0x1 & 0xd is nonzero so the
            // flag is re-read, while 0x1 & 0xe is zero so the list is left untouched.
            if (((dirtyFlags & 0xdL) != 0L)) {
                ObservableBoolean cellsStateLoadingField = (cellsState != null) ? cellsState.loading : null;
                updateRegistration(0, cellsStateLoadingField);
                if (cellsStateLoadingField != null) {
                    cellsStateLoading = cellsStateLoadingField.get();
                }
            }
            if (((dirtyFlags & 0xeL) != 0L)) {
                cellsStateCells = (cellsState != null) ? cellsState.cells : null;
                updateRegistration(1, cellsStateCells);
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, cellsStateLoading);
        }
        // Only a full invalidation sets 0x8, so these fixed settings run on the first bind and
        // after invalidateAll, not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(true);
            this.statusPanel.setStatusTextVisible(false);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, cellsStateCells, null);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCellsStateLoading((ObservableBoolean)object, fieldId);
            case 1 :
                return onChangeViewModelCellsStateCells((ObservableList)object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCellsStateLoading(ObservableBoolean ViewModelCellsStateLoading, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }

        return false;
    }

    private boolean onChangeViewModelCellsStateCells(ObservableList ViewModelCellsStateCells, int fieldId)  {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((SettingsBottomSheetV2ViewModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

}
