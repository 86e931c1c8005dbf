/*
 * Drives the document list screen from a DocumentListViewLogic state. The loading flag switches
 * between the status panel and the list, the enabled flag shows the panel's loading indicator, the
 * error message becomes the panel text and the items feed the list. setViewModel and the four
 * change handlers only set bits in mDirtyFlags under the instance lock and lead to a rebind.
 * executeBindings then snapshots the bits, rereads and re-registers only the dirty observables,
 * and writes the matching views. Bits 0x1 to 0x8 are the four observables, 0x10 is a new view
 * model and 0x20 is a full invalidate.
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
import documents.DocumentListViewLogic;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class DocumentListFragmentBindingImpl extends DocumentListFragmentBinding {

    //region Variables
    @NonNull
    public final SGStatusPanel statusPanel;

    public long mDirtyFlags = -1;
    //endregion

    public DocumentListFragmentBindingImpl(@NonNull View root,
                               @Nullable DataBindingComponent bindingComponent) {
        // 3 slots: the root container, the status panel and the recycler view, at indices 0, 1 and
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, null));
    }

    private DocumentListFragmentBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0],
                (SGRecyclerView) bindings[2]);
        // Clearing each bound view's tag removes the marker the library used to find that view in
        // the layout.
        container.setTag(null);
        // statusPanel is declared in this class rather than in DocumentListFragmentBinding, so it is assigned
        // after the super call.
        statusPanel = (SGStatusPanel) bindings[1];
        statusPanel.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, which every mask in executeBindings includes.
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
            // Only id 5 is handled; other ids return false.
            case 5:
                setViewModel((DocumentListViewLogic) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable DocumentListViewLogic viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so a new view model rereads all four
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration calls in executeBindings: 0 loading, 1
        // error message, 2 items, 3 enabled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStateIsLoading((ObservableBoolean) object,
                        fieldId);
            case 1:
                return onChangeViewModelStateErrorMessage((ObservableField) object,
                        fieldId);
            case 2:
                return onChangeViewModelStateItems((ObservableList) object,
                        fieldId);
            case 3:
                return onChangeViewModelStateIsEnabled((ObservableBoolean) object,
                        fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelStateIsLoading(
            ObservableBoolean viewModelStateItem, int fieldId) {
        boolean isChanged = false;
        switch (fieldId) {
            // Field id 0 is a whole-value change; any other id is ignored and returns false, so no
            // rebind is scheduled.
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

    private boolean onChangeViewModelStateErrorMessage(
            ObservableField viewModelStateItem, int fieldId) {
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

    private boolean onChangeViewModelStateItems(
            ObservableList viewModelStateItem, int fieldId) {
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

    private boolean onChangeViewModelStateIsEnabled(
            ObservableBoolean viewModelStateItem, int fieldId) {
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
            // Copying and clearing the flags together means a change raised while binding sets new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStateErrorMessage = null;
        boolean viewModelStateIsLoadingGetValue = false;
        boolean viewModelStateIsEnabled = false;
        DocumentListViewLogic viewModel = mViewModel;
        boolean viewModelStateIsLoadingGetValueNot = false;
        ObservableArrayList viewModelStateItems = null;
        DocumentListViewLogic.ObservableState viewModelState = null;
        ObservableBoolean viewModelStateIsLoadingJavaLangObjectNull = null;
        ObservableField<String> viewModelStateErrorMessageJavaLangObjectNull = null;
        ObservableBoolean viewModelStateIsEnabledJavaLangObjectNull = null;
        // 0x3f is all six bits, so the state is fetched whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Each inner mask is one observable's bit plus 0x30. For example, an error message
            // change sets only 0x2; 0x31 & 0x2 is zero, so loading is neither reread nor
            // re-registered.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelState != null) {
                    viewModelStateIsLoadingJavaLangObjectNull = viewModelState.isLoading();
                }
                // With no view model or state, the slot is registered with null, which drops any
                // earlier listener, and loading stays false.
                updateRegistration(0, viewModelStateIsLoadingJavaLangObjectNull);
                if (viewModelStateIsLoadingJavaLangObjectNull != null) {
                    viewModelStateIsLoadingGetValue = viewModelStateIsLoadingJavaLangObjectNull.get();
                }
                // The negated flag drives the list's visibility, so the list shows exactly when
                // the panel is hidden.
                viewModelStateIsLoadingGetValueNot = !viewModelStateIsLoadingGetValue;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelState != null) {
                    viewModelStateErrorMessageJavaLangObjectNull = viewModelState.getErrorMessage();
                }
                updateRegistration(1, viewModelStateErrorMessageJavaLangObjectNull);
                if (viewModelStateErrorMessageJavaLangObjectNull != null) {
                    viewModelStateErrorMessage = viewModelStateErrorMessageJavaLangObjectNull.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelState != null) {
                    viewModelStateItems = viewModelState.getItems();
                }
                // The items list is passed on without being read; the registration makes list
                // changes set 0x4 and rebind the data source.
                updateRegistration(2, viewModelStateItems);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelState != null) {
                    viewModelStateIsEnabledJavaLangObjectNull = viewModelState.isEnabled();
                }
                updateRegistration(3, viewModelStateIsEnabledJavaLangObjectNull);
                if (viewModelStateIsEnabledJavaLangObjectNull != null) {
                    viewModelStateIsEnabled = viewModelStateIsEnabledJavaLangObjectNull.get();
                }
            }
        }
        // Loading true shows the status panel and hides the list; false does the opposite,
        // including when there is no state.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelStateIsLoadingGetValue);
            ViewBindingAdapters.bindVisibility(this.recyclerView, viewModelStateIsLoadingGetValueNot);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The panel's loading indicator follows the enabled flag, not the loading flag.
            this.statusPanel.setLoadingIndicatorVisible(viewModelStateIsEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.statusPanel.setStatusText(viewModelStateErrorMessage);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null items list is passed through when the view model or its state is null.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelStateItems, null);
        }
    }
}
