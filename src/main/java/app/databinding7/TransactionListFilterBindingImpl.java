/*
 * Binds a transaction list filter screen from the view model's uiState. A list of items feeds a
 * recycler view, an empty-state message and its visibility drive a header text view, and a loading
 * flag drives a progress bar. Four observables each own a listener slot and a dirty bit (0x1 to
 * 0x8); replacing the view model sets 0x10, and invalidateAll sets 0x20. executeBindings snapshots
 * and clears the bits, reads uiState once, and then re-reads and re-applies only the properties
 * whose mask, 0x30 plus their own bit, matches.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;

public final class TransactionListFilterBindingImpl extends TransactionListFilterBinding {

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate progressBar;

    public TransactionListFilterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills 4 slots: 0 is the root FrameLayout, 1 the recycler view, 2 the text
        // view and 3 the progress bar.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private TransactionListFilterBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent
            , (nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView) bindings[1]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.headerView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.progressBar = (nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate) bindings[3];
        // The tags are cleared once mapBindings has used them to locate the views. invalidateAll
        // then queues the first full bind.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask below, so this bit alone makes the next pass re-read all
                // four properties.
                mDirtyFlags = 0x20L;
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
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // A value of another type for id 6 throws ClassCastException. Any other id returns
            // false.
            setViewModel((nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 also lies in every mask, so a new view model causes uiState to be read again
            // and all four observables to be re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number n here matches both the updateRegistration slot and bit 1 << n. For
        // example, slot 2 is the items list and bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiStateEmptyMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUiStateLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUiStateItems((androidx.databinding.ObservableList<java.lang.Object>) object, fieldId);
            case 3 :
                return onChangeViewModelUiStateEmptyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiStateEmptyMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelUiStateEmptyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateLoading(androidx.databinding.ObservableBoolean ViewModelUiStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateItems(androidx.databinding.ObservableList<java.lang.Object> ViewModelUiStateItems, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true. Any other id is ignored and no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateEmptyVisible(androidx.databinding.ObservableBoolean ViewModelUiStateEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps changes made during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2 viewModel = this.viewModel;
        java.lang.String viewModelUiStateEmptyMessageGet = null;
        boolean viewModelUiStateLoadingGet = false;
        androidx.databinding.ObservableArrayList viewModelUiStateItems = null;
        boolean viewModelUiStateEmptyVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUiStateEmptyMessage = null;
        nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2.TransactionListUiState viewModelUiState = null;
        androidx.databinding.ObservableBoolean viewModelUiStateLoading = null;
        androidx.databinding.ObservableBoolean viewModelUiStateEmptyVisible = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // uiState is read whenever any bit is set, but it is not registered itself. Only the
            // four observables inside it, a new view model or invalidateAll lead to a rebind.
            if (viewModel != null) {
                // read viewModel.uiState
                viewModelUiState = viewModel.getUiState();
            }


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.emptyMessage
                        viewModelUiStateEmptyMessage = viewModelUiState.getEmptyMessage();
                    }
                    updateRegistration(0, viewModelUiStateEmptyMessage);


                    if (viewModelUiStateEmptyMessage != null) {
                        // read viewModel.uiState.emptyMessage.get()
                        viewModelUiStateEmptyMessageGet = viewModelUiStateEmptyMessage.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.loading
                        viewModelUiStateLoading = viewModelUiState.getLoading();
                    }
                    updateRegistration(1, viewModelUiStateLoading);


                    if (viewModelUiStateLoading != null) {
                        // read viewModel.uiState.loading.get()
                        viewModelUiStateLoadingGet = viewModelUiStateLoading.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.items
                        viewModelUiStateItems = viewModelUiState.getItems();
                    }
                    // The list is not unwrapped with get(). The observable list itself is
                    // registered in slot 2 and handed to the adapter, so any change to it (bit
                    // 0x4) rebinds it.
                    updateRegistration(2, viewModelUiStateItems);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.emptyVisible
                        viewModelUiStateEmptyVisible = viewModelUiState.getEmptyVisible();
                    }
                    updateRegistration(3, viewModelUiStateEmptyVisible);


                    if (viewModelUiStateEmptyVisible != null) {
                        // read viewModel.uiState.emptyVisible.get()
                        viewModelUiStateEmptyVisibleGet = viewModelUiStateEmptyVisible.get();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null view model or uiState passes a null list to bindFlexiDataSource.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelUiStateItems, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // headerView carries both the empty message text and, below, its visibility from
            // emptyVisible. The two update independently on bits 0x1 and 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, viewModelUiStateEmptyMessageGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Example: emptyVisible turning true sets 0x8. Since 0x8 & 0x38 is non-zero, the
            // visibility is re-applied here. Since 0x8 & 0x31 is 0, the message text is left as it
            // was.
            ViewBindingAdapters.bindVisibility(this.headerView, viewModelUiStateEmptyVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no view model or uiState, the loading flag keeps its default of false before it
            // is applied to the progress bar.
            ViewBindingAdapters.bindVisibility(this.progressBar, viewModelUiStateLoadingGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState.emptyMessage
        flag 1 (0x2L): viewModel.uiState.loading
        flag 2 (0x4L): viewModel.uiState.items
        flag 3 (0x8L): viewModel.uiState.emptyVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
