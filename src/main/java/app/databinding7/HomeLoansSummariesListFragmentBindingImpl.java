/*
 * Binds a layout made of a frame, a recycler list and a status panel to a nullable view model
 * whose state exposes four observables: a loading flag, an empty-state flag, an empty message and
 * a list of cells. Setters and observable callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes those bits and refreshes only the views whose masks they
 * hit. Each pass re-registers listeners on the observables the current state holds, so a model
 * swap moves the listeners with it.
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
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class HomeLoansSummariesListFragmentBindingImpl extends EldaRexSummariesBinding {
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x20. Every read
     * and write goes through synchronized(this).
     */
    public long dirtyFlags = -1L;
    
    public HomeLoansSummariesListFragmentBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings collects three views, which the private constructor casts as slot 0 the root
        // FrameLayout, slot 1 the status panel and slot 2 the recycler view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }
    
    private HomeLoansSummariesListFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (SGRecyclerView) bindings[2], (SGStatusPanel) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the tags the layout carried for view lookup, and setRootTag then links the root
        // view back to this binding.
        this.recyclerView.setTag(null);
        this.statusPanel.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first executeBindings fills every view even if no model
        // is ever set.
        invalidateAll();
    }
    
    @Override
    public final void setSummariesViewModel(@Nullable EldaRexSummariesListViewModel model) {
        this.summariesViewModel = model;
        // Bit 0x10 is in all four masks used in executeBindings, so setting a new model, or null,
        // refreshes all four outputs.
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        // 6 is also the only id setVariable accepts for this model.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        EldaRexSummariesListViewModel.UiState summariesViewModel_State;
        ObservableBoolean summariesViewModelStateshowLoadingIsShowing0;
        boolean summariesViewModelStateshowLoadingIsShowingBooleanGet0 = false;
        EldaRexSummariesListViewModel model_Presenter_1 = null;
        ObservableBoolean summariesViewModelStateshowEmptyStateIsShowing1;
        boolean summariesViewModelStateshowEmptyStateIsShowingBooleanGet0 = false;
        boolean react_p_SummariesViewModelStateshowEmptyStateIsShowingBooleanGet0 = false;
        ObservableArrayList summariesViewModelStatecells2 = null;
        ObservableField<String> summariesViewModelStateemptyMessage3;
        String summariesViewModelStateemptyMessageGet = null;
        // Reads and clears under the lock, so a change notified while binding runs sets fresh bits
        // for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model_Presenter_1 = this.summariesViewModel;
        
        // Bits 0x1-0x8 track the observed fields, 0x10 the model itself and 0x20 a full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {
            
            if (model_Presenter_1 != null) {
                // The state is fetched from the model again on every pass, not kept between
                // passes.
                summariesViewModel_State = model_Presenter_1.getState();
            }
            else {
                summariesViewModel_State = null;
            }
            
            // Example: only the loading flag changes, so dirtyFlags is 0x1. 0x1 & 0x31 is nonzero,
            // but 0x1 & 0x32, 0x34 and 0x38 are all zero, so only this block and the loading
            // indicator update run.
            if ((dirtyFlags & 0x31L) != 0) {
                
                if (summariesViewModel_State != null) {
                    summariesViewModelStateshowLoadingIsShowing0 = summariesViewModel_State.isLoading();
                }
                else {
                    summariesViewModelStateshowLoadingIsShowing0 = null;
                }
                // Slot 0 now listens to the current observable, and null drops the listener, so
                // later changes reach onFieldChange with localFieldId 0.
                updateRegistration(0, summariesViewModelStateshowLoadingIsShowing0);
                
                if (summariesViewModelStateshowLoadingIsShowing0 != null) {
                    summariesViewModelStateshowLoadingIsShowingBooleanGet0 = summariesViewModelStateshowLoadingIsShowing0.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                
                if (summariesViewModel_State != null) {
                    summariesViewModelStateshowEmptyStateIsShowing1 = summariesViewModel_State.getShowNoStatements();
                }
                else {
                    summariesViewModelStateshowEmptyStateIsShowing1 = null;
                }
                updateRegistration(1, summariesViewModelStateshowEmptyStateIsShowing1);
                
                if (summariesViewModelStateshowEmptyStateIsShowing1 != null) {
                    summariesViewModelStateshowEmptyStateIsShowingBooleanGet0 = summariesViewModelStateshowEmptyStateIsShowing1.get();
                }
                // An inverted copy for the recycler. With no model, state or flag, both values
                // stay false, so the list gets true and the status panel false.
                react_p_SummariesViewModelStateshowEmptyStateIsShowingBooleanGet0 = !summariesViewModelStateshowEmptyStateIsShowingBooleanGet0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                
                if (summariesViewModel_State != null) {
                    summariesViewModelStateemptyMessage3 = summariesViewModel_State.getEmptyMessage();
                }
                else {
                    summariesViewModelStateemptyMessage3 = null;
                }
                updateRegistration(2, summariesViewModelStateemptyMessage3);
                
                if (summariesViewModelStateemptyMessage3 != null) {
                    summariesViewModelStateemptyMessageGet = summariesViewModelStateemptyMessage3.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                
                if (summariesViewModel_State != null) {
                    summariesViewModelStatecells2 = summariesViewModel_State.getCells();
                }
                else {
                    summariesViewModelStatecells2 = null;
                }
                // The list is only registered here and not read, because the list object itself is
                // handed to the recycler below.
                updateRegistration(3, summariesViewModelStatecells2);
            }
        }
        // The list and the panel are always set in the same pass and always receive opposite
        // values.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerView, react_p_SummariesViewModelStateshowEmptyStateIsShowingBooleanGet0);
            ViewBindingAdapters.bindVisibility(this.statusPanel, summariesViewModelStateshowEmptyStateIsShowingBooleanGet0);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Runs when the cell list changes (0x8), as well as on a model change or a full
            // rebind. The third argument is always null here.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, summariesViewModelStatecells2, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(summariesViewModelStateshowLoadingIsShowingBooleanGet0);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The text is null when there is no model, state or message.
            this.statusPanel.setStatusText(summariesViewModelStateemptyMessageGet);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x20 alone already
                // satisfies every mask in executeBindings.
                dirtyFlags = 0x20;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls in executeBindings. An unknown slot
        // returns false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onChangeModelPresenterStateShowLoadingIsShowing((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelPresenterStateShowEmptyStateIsShowing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelPresenterStateEmptyMessage((ObservableField) object, fieldId);
            case 3:
                return onChangeModelPresenterStateCells((ObservableList) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) sets bit 0x1 and returns true, which makes the data
     * binding library request a rebind. Any other field id is ignored.
     */
    private boolean onChangeModelPresenterStateShowLoadingIsShowing(ObservableBoolean ModelPresenterStateShowLoadingIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, setting 0x2 for the empty-state flag, which drives both visibilities.
     */
    private boolean onChangeModelPresenterStateShowEmptyStateIsShowing(ObservableBoolean ModelPresenterStateShowEmptyStateIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting 0x4 so that only the status text is refreshed.
     */
    private boolean onChangeModelPresenterStateEmptyMessage(ObservableField ModelPresenterStateEmptyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting 0x8 so that the recycler is handed the cell list again.
     */
    private boolean onChangeModelPresenterStateCells(ObservableList ModelPresenterStateCells, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is handled. Any other id returns false and leaves the model unchanged.
        if (6 == variableId) {
            setSummariesViewModel((EldaRexSummariesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
}
