/*
 * Keeps the bottom sheet's views in step with its view model by recording changes as bits and
 * updating only the affected views on the next pass. setViewModel, invalidateAll and the
 * observable callbacks set bits under a lock and request a rebind. executeBindings then takes and
 * clears the bits, reads the model's list state, re-registers the loading flag and item list, and
 * updates the list data and the visibility of content and status panel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.payments.R;
import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class LandaZaBottomSheetBindingImpl extends LandaZaBottomSheetBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Bits: 1 means the loading flag changed, 2 the item list changed, 4 the view model was
     * replaced, and 8 a full rebind. Outside the constructor it is read and written only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title view is captured by its id into slot 4, and executeBindings never touches it.
        sViewsWithIds.put(R.id.frequenciesBottomSheetTitle, 4);
    }

    public LandaZaBottomSheetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The five slots are the frame root, the inner linear layout, the recycler, the status
        // panel and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LandaZaBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGRecyclerView) bindings[2], (SGStatusPanel) bindings[3]);
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.statusPanel.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing it still reaches every branch, because each mask
            // tested in executeBindings includes bit 8.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the same id that setViewModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (6 == variableId) {
            this.setViewModel((LandaZaBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LandaZaBottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both observables, which moves the registrations
            // from the old model's fields to the new model's.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 is the loading flag and 1 the item list.
        // A true result makes the library schedule a rebind; only fieldId 0 marks a bit.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelListStateLoading((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelListStateItems((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelListStateLoading(ObservableBoolean listStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelListStateItems(ObservableList listStateItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step means a change that arrives mid-pass
            // sets bits for the next pass instead of being wiped.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LandaZaBottomSheetViewModel viewModel = this.viewModel;
        LandaZaBottomSheetViewModel.ListState viewModelListState = null;
        ObservableBoolean viewModelListStateLoading = null;
        ObservableArrayList viewModelListStateItems = null;
        boolean loading = false;
        boolean notLoading = false;

        if ((0xFL & mDirtyFlags) != 0L) {
            if (viewModel != null) {
                viewModelListState = viewModel.getListState();
            }

            // 0xD is bits 1, 4 and 8, and 0xE is bits 2, 4 and 8. Example: a mask of 2 (items
            // only) skips this block and also the visibility step below, so visibility stays as it
            // was.
            if ((mDirtyFlags & 0xD) != 0L) {
                if (viewModelListState != null) {
                    viewModelListStateLoading = viewModelListState.getLoading();
                }

                // Registering null when the model or flag is missing drops any flag observed
                // through an earlier model.
                this.updateRegistration(0, viewModelListStateLoading);

                if (viewModelListStateLoading != null) {
                    loading = viewModelListStateLoading.get();
                }

                // With no model, list state or flag, loading stays false, so the content shows and
                // the status panel is hidden.
                notLoading = !loading;
            }

            if ((mDirtyFlags & 0xE) != 0L) {
                if (viewModelListState != null) {
                    viewModelListStateItems = viewModelListState.getItems();
                }

                this.updateRegistration(1, viewModelListStateItems);
            }
        }

        if ((mDirtyFlags & 0xE) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelListStateItems, null);
        }
        if ((mDirtyFlags & 0xD) != 0L) {
            ViewBindingAdapters.setVisibility(this.mboundView1, notLoading);
            ViewBindingAdapters.setVisibility(this.statusPanel, loading);
        }
        // Only a full rebind turns on the status panel's loading indicator and status text.
        if ((mDirtyFlags & 8) != 0L) {
            this.statusPanel.setLoadingIndicatorVisible(true);
            this.statusPanel.setStatusTextVisible(true);
        }

    }
}
