/*
 * Binds a StatementsViewModel's uiState to a recycler view and a status panel. isVisible decides
 * which of the two views receives the true value, isEnabled drives the panel's loading indicator,
 * title becomes the panel's text, and items feed the list. Each of the four observables has its
 * own registration slot and its own dirty bit, and setViewModel and invalidateAll have bits of
 * their own. executeBindings fetches uiState whenever any bit is set, then re-reads and re-applies
 * only the parts whose masks match.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import app.connections.di.StatementsViewModel;

public final class StatementsListFragmentBindingImpl extends StatementsListFragmentBinding {

    /**
     * Only the status message view is looked up by id, at slot 3. Slot 0 is the root, and
     * mapBindings fills slots 1 and 2 without an id entry.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.statusMessageView, 3);
    }
    /**
     * Bits: 0x1 isEnabled, 0x2 isVisible, 0x4 title and 0x8 items changed, 0x10 view model
     * replaced, 0x20 full rebind. The constructor's invalidateAll replaces the -1 start with 0x20.
     */
    public long dirtyFlags = -1L;
    public StatementsListFragmentBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, viewIdMap));
    }

    // the layout's views are mapped once and handed to the binding
    private StatementsListFragmentBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 2 becomes the recycler view and slot 1 the status panel, in the superclass's
        // argument order.
        super(bindingComponent, rootView, (SGRecyclerView) bindings[2], (SGStatusPanel) bindings[1]);
        // view mapped from the layout but not held by this binding
        StatusMessageView statusMessageView = (StatusMessageView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        statusPanel.setTag(null);
        this.setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable StatementsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in each of the four masks below, so a new view model re-reads and
            // re-registers all four observables. Property id 6 matches the id that setVariable
            // accepts.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the bits under the lock, so an observable change arriving mid-pass
            // triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        boolean viewModelUiStateIsVisibleInverseObjectRead = false; // !viewModel.uiState.isVisible.get()
        androidx.databinding.ObservableBoolean viewModelUiStateIsVisible = null; // viewModel.uiState.isVisible
        app.connections.di.StatementsViewModel.UiState viewModelUiState = null; // viewModel.uiState
        java.lang.String viewModelUiStateTitleGet = null; // viewModel.uiState.title.get()
        androidx.databinding.ObservableField<java.lang.String> viewModelUiStateTitle = null; // viewModel.uiState.title
        androidx.databinding.ObservableArrayList viewModelUiStateItems = null; // viewModel.uiState.items
        androidx.databinding.ObservableBoolean viewModelUiStateIsEnabled = null; // viewModel.uiState.isLoading
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsEnabled = false; // viewModel.uiState.isLoading.get()
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsVisible = false; // viewModel.uiState.isVisible.get()
        app.connections.di.StatementsViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits, so uiState is fetched even when only one part will be re-read.
        if ((dirtyFlags & 0x3fL) != 0) {





                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }


                // 0x31 combines isEnabled changed, view model replaced and full rebind. For
                // example, a title change sets only 0x4: 0x4 & 0x31, 0x4 & 0x32 and 0x4 & 0x38 are
                // all zero, so only the 0x34 branches run.
                if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.isLoading
                        viewModelUiStateIsEnabled = viewModelUiState.isEnabled;
                    }
                    // Slot 0 holds uiState.isEnabled and is routed by onFieldChange to
                    // onChangeViewModelUiStateIsEnabled. If uiState is null, null is registered
                    // and the unboxed value stays false.
                    updateRegistration(0, viewModelUiStateIsEnabled);

                    if (viewModelUiStateIsEnabled != null) {
                        // read viewModel.uiState.isLoading.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsEnabled = viewModelUiStateIsEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.isVisible
                        viewModelUiStateIsVisible = viewModelUiState.isVisible;
                    }
                    // Slot 1 watches isVisible. When either isVisible or uiState is null, the
                    // value stays false, so its inverse is true.
                    updateRegistration(1, viewModelUiStateIsVisible);

                    if (viewModelUiStateIsVisible != null) {
                        // read viewModel.uiState.isVisible.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsVisible = viewModelUiStateIsVisible.get();
                    }


                    // read !viewModel.uiState.isVisible.get()
                    viewModelUiStateIsVisibleInverseObjectRead = !androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsVisible;
                }
                if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.title
                        viewModelUiStateTitle = viewModelUiState.title;
                    }
                    // Slot 2 watches title; a null title or a null uiState leaves the text null.
                    updateRegistration(2, viewModelUiStateTitle);


                    if (viewModelUiStateTitle != null) {
                        // read viewModel.uiState.title.get()
                        viewModelUiStateTitleGet = viewModelUiStateTitle.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.items
                        viewModelUiStateItems = viewModelUiState.items;
                    }
                    // Slot 3 watches the items list. Unlike the others it has no get call; the
                    // list object itself goes to the adapter.
                    updateRegistration(3, viewModelUiStateItems);
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The recycler view gets the negation of isVisible and the status panel gets the value
            // itself, so the two always receive opposite values.
            app.binding2.ViewBindingAdapters.bindVisibility(this.recyclerView, viewModelUiStateIsVisibleInverseObjectRead);
            app.binding2.ViewBindingAdapters.bindVisibility(this.statusPanel, androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // With no view model or uiState, null is passed as the data source.
            app.binding2.ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelUiStateItems, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.statusPanel.setLoadingIndicatorVisible(androidxDatabindingViewDataBindingSafeUnboxViewModelUiStateIsEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null title is passed through as null status text.
            this.statusPanel.setStatusText(viewModelUiStateTitleGet);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiStateIsEnabled(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeViewModelUiStateIsVisible(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelUiStateTitle(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 3 :
                return onChangeViewModelUiStateItems(((androidx.databinding.ObservableList<java.lang.Object>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiStateIsEnabled(androidx.databinding.ObservableBoolean ViewModelUiStateIsEnabled, int fieldId) {
        // Only field id 0, the whole-value change, sets the bit. Returning true lets the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateIsVisible(androidx.databinding.ObservableBoolean ViewModelUiStateIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Besides the model and full-rebind bits, only the 0x32 branches test 0x2, so
                    // a visibility change touches only the two visibility calls.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelUiStateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateItems(androidx.databinding.ObservableList<java.lang.Object> ViewModelUiStateItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x8, so the next pass re-registers the list and hands it to
                    // bindFlexiDataSource again.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((app.connections.di.StatementsViewModel) variable);
        }
        else {
            // Any id other than 6 is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

}
