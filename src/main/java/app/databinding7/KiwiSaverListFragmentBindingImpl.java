/*
 * Turns a ZensaZoListViewModel into view state. setModel or a change callback ORs a bit into
 * dirtyFlags and requests a rebind; executeBindings later snapshots the bits, re-reads only the
 * observables they name and pushes those values to the views. The four observables hang off the
 * model's UiState, and each sits in its own registration slot, 0 to 3, so onFieldChange can tell
 * which one changed. Callers supply the model through setModel or through setVariable with id 6.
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

import app.binding2.ViewBindingAdapters;
import zensazo.list.ZensaZoListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Shows a ZensaZoListViewModel's ui state in a recycler and a status panel. Each observable it
 * reads has its own dirty bit, so a change to one of them redraws only the views that depend on
 * it.
 */
public final class KiwiSaverListFragmentBindingImpl extends KiwiSaverListFragmentBinding {

    // bit 0 loading, 1 emptyVisible, 2 errorMessage, 3 items, 4 model, 5 full rebind
    public long dirtyFlags = -1L;

    /**
     * mapBindings fills three slots from binding tags alone, with no id map: slot 0 is the root
     * FrameLayout, 1 the status panel and 2 the recycler, as the private constructor casts them.
     */
    public KiwiSaverListFragmentBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
            mapBindings(bindingComponent, view, 3, null, null));
    }

    private KiwiSaverListFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SGRecyclerView) bindings[2], (SGStatusPanel) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.statusPanel.setTag(null);
        setRootTag(view);
        // The pass scheduled here runs with only bit 5 set, which every mask in executeBindings
        // includes, so all views get their first values.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable ZensaZoListViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 4 (16) is in every mask, so a new model refreshes every view and re-registers
            // all four observables from the new UiState.
            dirtyFlags |= 16;
        }
        // Notifies listeners of this binding that property 6, the id setVariable routes here, has
        // changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // updating sets a fresh bit and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ObservableArrayList items = null;
        ZensaZoListViewModel model = this.model;
        ObservableBoolean loading = null;
        ZensaZoListViewModel.UiState uiState = null;
        String uiStateErrorMessageGet = null;
        boolean uiStateEmptyVisibleNot = false;
        ObservableBoolean uiStateEmptyVisible = null;
        boolean uiStateLoadingGet = false;
        boolean uiStateEmptyVisibleGet = false;
        ObservableField<String> uiStateErrorMessage = null;

        // 63 covers all six bits, so any dirty state enters this block. Each observable is then
        // re-read only if its own mask matches.
        if ((dirtyFlags & 63) != 0) {


            if (model != null) {
                // read model.ui
                uiState = model.getAccountOrderFunction();
            }
            // 49 is bits 5, 4 and 0. Example: when loading flips, bit 0 makes dirtyFlags 1. Then 1
            // & 49 is nonzero while 1 & 50, 1 & 52 and 1 & 56 are zero, so only the loading
            // indicator is refreshed.
            if ((dirtyFlags & 49) != 0) {

                    if (uiState != null) {
                        // read model.ui.loading
                        loading = uiState.getLoading();
                    }
                    // Registering in slot 0 routes later changes of this ObservableBoolean to
                    // onFieldChange case 0. Passing null, as happens with a null model or UiState,
                    // drops the previous registration.
                    updateRegistration(0, loading);


                    if (loading != null) {
                        // read model.ui.loading.get()
                        uiStateLoadingGet = loading.get();
                    }
            }
            if ((dirtyFlags & 50) != 0) {

                    if (uiState != null) {
                        // read model.ui.emptyVisible
                        uiStateEmptyVisible = uiState.getEmptyVisible();
                    }
                    updateRegistration(1, uiStateEmptyVisible);


                    // With no observable the flag stays false, so the recycler receives true and
                    // the panel false below.
                    if (uiStateEmptyVisible != null) {
                        // read model.ui.emptyVisible.get()
                        uiStateEmptyVisibleGet = uiStateEmptyVisible.get();
                    }


                    // read !model.ui.emptyVisible.get()
                    uiStateEmptyVisibleNot = !uiStateEmptyVisibleGet;
            }
            if ((dirtyFlags & 52) != 0) {

                    if (uiState != null) {
                        // read model.ui.errorMessage
                        uiStateErrorMessage = uiState.getErrorMessage();
                    }
                    updateRegistration(2, uiStateErrorMessage);


                    if (uiStateErrorMessage != null) {
                        // read model.ui.errorMessage.get()
                        uiStateErrorMessageGet = uiStateErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 56) != 0) {

                    if (uiState != null) {
                        // read model.ui.items
                        items = uiState.getItems();
                    }
                    // Items are registered here but not read; the list itself goes to
                    // bindFlexiDataSource, which may receive null.
                    updateRegistration(3, items);
            }
        }
        if ((dirtyFlags & 50) != 0) {

            // The recycler gets the negation of emptyVisible and the panel the value itself, so
            // these two calls pass opposite flags.
            ViewBindingAdapters.bindVisibility(this.recyclerView, uiStateEmptyVisibleNot);
            ViewBindingAdapters.bindVisibility(this.statusPanel, uiStateEmptyVisibleGet);
        }
        if ((dirtyFlags & 56) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, items, null);
        }
        if ((dirtyFlags & 49) != 0) {

            this.statusPanel.setLoadingIndicatorVisible(uiStateLoadingGet);
        }
        if ((dirtyFlags & 52) != 0) {

            this.statusPanel.setStatusText(uiStateErrorMessageGet);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 5 alone selects every branch of executeBindings.
                dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the registration order in executeBindings: slot 0 is loading, 1
                // emptyVisible, 2 errorMessage and 3 items. Unknown slots return false.
                return onChangeModelUiStateLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelUiStateEmptyVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelUiStateErrorMessage((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelUiStateItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUiStateLoading(ObservableBoolean ModelUiStateLoading, int fieldId) {
        // Only field id 0, the whole-value change an ObservableBoolean reports, marks loading
        // dirty. Returning true tells the library to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUiStateEmptyVisible(ObservableBoolean ModelUiStateEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUiStateErrorMessage(ObservableField<String> ModelUiStateErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUiStateItems(ObservableList ModelUiStateItems, int fieldId) {
        // The library's list listener reports list changes with field id 0 as well, so an add,
        // remove or replace sets bit 3.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted. A value that is not a ZensaZoListViewModel fails the cast with
        // ClassCastException, while null clears the model.
        if (6 == variableId) {
            setModel((ZensaZoListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
