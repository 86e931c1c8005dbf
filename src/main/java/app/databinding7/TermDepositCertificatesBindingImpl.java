/*
 * Binds a TermDepositCertificatesViewModel's UI state to a recycler view and a status panel. The
 * show-message flag switches between the panel and the list, the loading flag drives the panel's
 * loading indicator, the message becomes the panel text and the items feed the list. setViewModel
 * and the four change handlers only set bits in mDirtyFlags under the instance lock.
 * executeBindings then takes and clears those bits, rereads and re-registers only the dirty
 * observables, and updates the matching views. Bits 0x1 to 0x8 are loading, show message, message
 * and items, 0x10 is a new view model and 0x20 is a full invalidate.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class TermDepositCertificatesBindingImpl extends TermDepositCertificatesBinding {

    //region Variables
    public long mDirtyFlags = -1;
    //endregion

    public TermDepositCertificatesBindingImpl(@NonNull View root,
                                              @Nullable DataBindingComponent bindingComponent) {
        // 3 slots: the root FrameLayout at 0, the status panel at 1 and the recycler view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, null));
    }

    private TermDepositCertificatesBindingImpl(DataBindingComponent bindingComponent,
                                               View root,
                                               Object[] bindings) {
        super(bindingComponent, root,
                (SGRecyclerView) bindings[2],
                (SGStatusPanel) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the tags the library used to find these views; recyclerView and statusPanel are
        // the superclass fields just set from slots 2 and 1.
        recyclerView.setTag(null);
        statusPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; every mask in executeBindings includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 6 sets the view model; any other id returns false.
            case 6:
                setViewModel((TermDepositCertificatesViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable TermDepositCertificatesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every mask, so a new view model refreshes all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls in executeBindings: 0 loading, 1 show
        // message, 2 message, 3 items.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStateLoading((ObservableBoolean) object,
                        fieldId);
            case 1:
                return onChangeViewModelStateShowMessage((ObservableBoolean) object,
                        fieldId);
            case 2:
                return onChangeViewModelStateMessage((ObservableField) object,
                        fieldId);
            case 3:
                return onChangeViewModelStateItems((ObservableList) object,
                        fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelStateLoading(
            ObservableBoolean viewModelStateItem, int fieldId) {
        boolean isChanged = false;
        switch (fieldId) {
            // Only field id 0, a whole-value change, marks loading dirty; other ids return false
            // and schedule nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    private boolean onChangeViewModelStateShowMessage(
            ObservableBoolean viewModelStateItem, int fieldId) {
        boolean isChanged = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    private boolean onChangeViewModelStateMessage(
            ObservableField viewModelStateItem, int fieldId) {
        boolean isChanged = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    private boolean onChangeViewModelStateItems(
            ObservableList viewModelStateItem, int fieldId) {
        boolean isChanged = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so changes made during binding
            // land in the next pass.
            mDirtyFlags = 0;
        }
        boolean viewModelStateLoading = false;
        boolean viewModelStateShowMessageGetValue = false;
        String viewModelStateMessage = null;
        TermDepositCertificatesViewModel viewModel = this.viewModel;
        ObservableArrayList viewModelStateItems = null;
        TermDepositCertificatesViewModel.UiState viewModelState = null;
        ObservableBoolean viewModelStateLoadingJavaLangObjectNull = null;
        ObservableBoolean viewModelStateShowMessageJavaLangObjectNull = null;
        ObservableField<String> viewModelStateMessageJavaLangObjectNull = null;
        boolean viewModelStateShowMessageGetValueNot = false;
        // 0x3f covers all six bits; with a null view model the state stays null and every value
        // below keeps its default.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelState != null) {
                    viewModelStateLoadingJavaLangObjectNull = viewModelState.getLoading();
                }
                updateRegistration(0, viewModelStateLoadingJavaLangObjectNull);
                if (viewModelStateLoadingJavaLangObjectNull != null) {
                    viewModelStateLoading = viewModelStateLoadingJavaLangObjectNull.get();
                }
            }
            // For example, a show-message change sets only 0x2: 0x32 & 0x2 is non-zero, so this
            // block runs, while 0x31, 0x34 and 0x38 each give zero and skip theirs.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelState != null) {
                    viewModelStateShowMessageJavaLangObjectNull = viewModelState.getShowMessage();
                }
                // When there is no state, registering null drops any earlier listener on slot 1.
                updateRegistration(1, viewModelStateShowMessageJavaLangObjectNull);
                if (viewModelStateShowMessageJavaLangObjectNull != null) {
                    viewModelStateShowMessageGetValue = viewModelStateShowMessageJavaLangObjectNull.get();
                }
                // The list takes the negated flag, so the list is hidden exactly when the panel is
                // shown.
                viewModelStateShowMessageGetValueNot = !viewModelStateShowMessageGetValue;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelState != null) {
                    viewModelStateMessageJavaLangObjectNull = viewModelState.getMessage();
                }
                updateRegistration(2, viewModelStateMessageJavaLangObjectNull);
                if (viewModelStateMessageJavaLangObjectNull != null) {
                    viewModelStateMessage = viewModelStateMessageJavaLangObjectNull.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelState != null) {
                    viewModelStateItems = viewModelState.getItems();
                }
                // The list is registered but not read; its changes set 0x8 and lead to the data
                // source being rebound.
                updateRegistration(3, viewModelStateItems);
            }
        }
        // Show message true hides the list and shows the panel; false, including the default when
        // there is no state, shows the list.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerView, viewModelStateShowMessageGetValueNot);
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelStateShowMessageGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelStateItems, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Loading only toggles the panel's indicator, not which view is visible.
            this.statusPanel.setLoadingIndicatorVisible(viewModelStateLoading);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.statusPanel.setStatusText(viewModelStateMessage);
        }
    }
}
