/*
 * Binds a picker logic object's search state to a search cell, a title text view and a recycler
 * view, and keeps them in step as that state changes. setModel stores the logic object and asks
 * for a rebind. executeBindings reads the dirty flags, pulls state.search, state.query,
 * state.loading and state.results, re-registers the three observables and pushes their values to
 * the views. Changes to those observables come back through onFieldChange, and each sets its own
 * bit, so the next pass touches only the views that depend on it. Every read or write of
 * dirtyFlags takes the instance lock.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearch;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CellPickerSearchBindingImpl extends CellPickerBinding {
    /**
     * Pending-change bits: 0x1 query, 0x2 loading, 0x4 results, 0x8 model, 0x10 full rebind after
     * invalidateAll; zero means nothing is waiting.
     */
    public long dirtyFlags;

    /**
     * The model bit 0x8 falls inside every mask in executeBindings, so a new model makes the next
     * pass reread the whole state chain and refresh all four bindings; 5 is the same id that
     * setVariable accepts.
     */
    @Override
    public void setModel(@Nullable SGCellPickerViewLogic Model) {
        this.pickerLogic = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read out pending changes
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock means a change that lands while the views are being
            // updated sets a fresh bit for the next pass instead of being wiped.
            this.dirtyFlags = 0;
        }
        SGCellPickerViewLogic pickerLogic = this.pickerLogic;
        SGCellSearchModel searchModel = null;
        String queryQuery = null;
        ObservableField<String> queryField = null;
        ObservableBoolean loadingField = null;
        boolean loadingLoading = false;
        ObservableArrayList logicResults = null;
        SGCellPickerViewLogic.SearchState searchState = null;

        // 0x1f is the union of all five bits, and each inner mask pairs one observable's bit with
        // 0x18 (model plus full rebind). Example: a query change alone sets 0x1, so 0x1 & 0x19
        // rereads the query and sets the title text, while 0x18, 0x1a and 0x1c give zero and the
        // search cell, visibility and list are left alone.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (pickerLogic != null) {
                // read pickerLogic.state
                searchState = pickerLogic.state;
            }

            if ((dirtyFlags & 0x18L) != 0) {
                if (searchState != null) {
                    // read pickerLogic.state.search
                    searchModel = searchState.search;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (searchState != null) {
                    // read pickerLogic.state.query
                    queryField = searchState.query;
                }

                // Registering under local id 0 swaps the observed query for the current one, or
                // stops observing when it is null, and routes its changes to case 0 of
                // onFieldChange.
                updateRegistration(0, queryField);

                if (queryField != null) {
                    // read pickerLogic.state.query.get()
                    queryQuery = queryField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (searchState != null) {
                    // read pickerLogic.state.loading
                    loadingField = searchState.loading;
                }

                // Same for loading under local id 1, which onFieldChange handles as case 1.
                updateRegistration(1, loadingField);

                if (loadingField != null) {
                    // read pickerLogic.state.loading.get()
                    loadingLoading = loadingField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (searchState != null) {
                    // read pickerLogic.state.results
                    logicResults = searchState.results;
                }

                // Only the list instance is observed here under id 2; changes to it set bit 0x4
                // through onFieldChange, and its contents go to the view below.
                updateRegistration(2, logicResults);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no state or no query field, queryQuery stays null and null is passed to
            // setText.
            TextViewBindingAdapter.setText(this.titleText, queryQuery);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // loadingLoading stays false when the state or loading field is missing; the loading
            // value drives the title view's visibility, not the list's.
            ViewBindingAdapters.bindVisibility(this.titleText, loadingLoading);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, logicResults, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The search model is a plain field with no observer, so it is pushed only on a model
            // change or full rebind.
            this.searchView.setSearchModel(searchModel);
        }
    }

    /**
     * True while any dirty bit is set, including the full-rebind bit left by the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x10 alone matches every mask, so earlier bits would add
            // nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Local ids follow the updateRegistration calls in executeBindings: 0 query, 1 loading, 2
     * results; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePickerLogicStateQuery((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePickerLogicStateLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangePickerLogicStateResults((ObservableList<Object>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the query bit and reports a change; any other field id returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangePickerLogicStateQuery(ObservableField<String> PickerLogicStateQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the query handler, for the loading bit 0x2.
     */
    private boolean onChangePickerLogicStateLoading(ObservableBoolean PickerLogicStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, for the results bit 0x4.
     */
    private boolean onChangePickerLogicStateResults(ObservableList<Object> PickerLogicStateResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted, and it goes through setModel so the flag and notification follow;
        // other ids return false and the value is dropped. A value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setModel((SGCellPickerViewLogic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public CellPickerSearchBindingImpl(Object bindingComponent, View root, RelativeLayout rootLayout, SGTextView titleText, SGRecyclerView recyclerView, SGCellSearch searchView) {
        super(bindingComponent, root, rootLayout, titleText, recyclerView, searchView);
    }
    public CellPickerSearchBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots are mapped from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views of sg_cell_picker_fragment, by slot; the binding tags on them are cleared.
    private CellPickerSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: 0 root layout, 1 search cell, 2 recycler view,
        // 3 title text.
        this(bindingComponent, root, (RelativeLayout) bindings[0], (SGTextView) bindings[3], (SGRecyclerView) bindings[2], (SGCellSearch) bindings[1]);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // The full-rebind bit makes the first pass bind everything.
        invalidateAll();
    }
}
