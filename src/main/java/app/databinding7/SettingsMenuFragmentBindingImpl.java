/*
 * Binds the settings menu fragment's status panel and menu recycler view to one presenter
 * variable. The presenter's view state exposes three observables, isLoading, items and isVisible,
 * registered in slots 0 to 2. Their changes and setModel only set dirty bits (0x1, 0x2 and 0x4 for
 * the slots, 0x8 for the model, 0x10 for a full rebind) and request a rebind. executeBindings then
 * re-reads only what those bits cover and updates the panel's visibility and loading indicator,
 * the recycler's visibility and the recycler's item source.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.secondfactor.menu.FenleToNavMenuPresenter;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class SettingsMenuFragmentBindingImpl extends RecyclerModelBinding {

    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final SGStatusPanel statusPanel;

    public SettingsMenuFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps three slots, 0 the root FrameLayout, 1 the status panel and 2 the recycler, with no
        // id table passed.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * Slot 2 goes to the base constructor, which provides menuRecyclerView; the status panel is
     * kept in this class.
     */
    private SettingsMenuFragmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (SGRecyclerView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[1];
        this.statusPanel.setTag(null);
        this.menuRecyclerView.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x10, which every mask in executeBindings includes, so the first
        // pass reads and registers all three observables.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((FenleToNavMenuPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable FenleToNavMenuPresenter Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Property id 5 matches setVariable; bit 0x8 is in every read mask, so the view state is
        // re-read and all three registrations move to the new presenter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; each handler marks
        // its bit only for fieldId 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelViewStateIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelViewStateItems((ObservableList) object, fieldId);
            case 2 :
                return onChangeModelViewStateIsVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelViewStateIsLoading(ObservableBoolean ModelViewStateIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelViewStateItems(ObservableList ModelViewStateItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelViewStateIsVisible(ObservableBoolean ModelViewStateIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FenleToNavMenuPresenter model = mModel;
        boolean modelViewStateIsLoading;
        ObservableArrayList modelViewStateItems;
        boolean modelViewStateIsVisible;
        boolean modelViewStateIsVisibleBooleanFalse;

        // Example: a change to isLoading leaves the flags at 0x1; it passes 0x1f and 0x19 but not
        // 0x1a or 0x1c, so only the loading indicator is set again.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // read model.viewState
            FenleToNavMenuPresenter.MenuViewState modelViewState = model != null ? model.getViewState() : null;

            if ((dirtyFlags & 0x19L) != 0L) {
                // read model.viewState.isLoading
                ObservableBoolean modelViewStateIsLoadingBoolean = modelViewState != null ? modelViewState.isLoading() : null;
                // A null presenter, view state or observable clears slot 0 and reads as false.
                updateRegistration(0, modelViewStateIsLoadingBoolean);
                modelViewStateIsLoading = modelViewStateIsLoadingBoolean != null ? modelViewStateIsLoadingBoolean.get() : false;
            } else {
                modelViewStateIsLoading = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                // read model.viewState.items
                modelViewStateItems = modelViewState != null ? modelViewState.getItems() : null;
                // Registering the list in slot 1 makes its changes arrive with fieldId 0, marking
                // 0x2 so the source is bound again.
                updateRegistration(1, modelViewStateItems);
            } else {
                modelViewStateItems = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                // read model.viewState.isVisible
                ObservableBoolean modelViewStateIsVisibleBoolean = modelViewState != null ? modelViewState.isVisible() : null;
                updateRegistration(2, modelViewStateIsVisibleBoolean);
                // The negation comes from the same read, so the panel and the recycler always get
                // opposite values.
                modelViewStateIsVisible = modelViewStateIsVisibleBoolean != null ? modelViewStateIsVisibleBoolean.get() : false;
                // read !model.viewState.isVisible.get()
                modelViewStateIsVisibleBooleanFalse = !modelViewStateIsVisible;
            } else {
                modelViewStateIsVisibleBooleanFalse = false;
                modelViewStateIsVisible = false;
            }
        } else {
            modelViewStateItems = null;
            modelViewStateIsVisibleBooleanFalse = false;
            modelViewStateIsLoading = false;
            modelViewStateIsVisible = false;
        }

        // Example: isVisible true gives the status panel true and the recycler false; with no
        // presenter the read falls back to false, so the panel gets false and the recycler true.
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, modelViewStateIsVisible);
            ViewBindingAdapters.bindVisibility(this.menuRecyclerView, modelViewStateIsVisibleBooleanFalse);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Loading toggles only the panel's indicator; the panel's own visibility comes from
            // isVisible.
            this.statusPanel.setLoadingIndicatorVisible(modelViewStateIsLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // The third argument is always null here, and a null list is passed when the presenter
            // or view state is missing.
            ViewBindingAdapters.bindFlexiDataSource(this.menuRecyclerView, modelViewStateItems, null);
        }
    }
}
