/*
 * Binds a SearchViewModel to a search screen made of a heading text view, a search cell and a
 * recycler view. Four observables from the model each get a listener slot and a dirty bit:
 * results, query text, loading flag and search-cell model. A change sets its bit; executeBindings
 * then reads and clears the bits under the lock and updates only the views tied to those bits.
 * Replacing the model or calling invalidateAll sets a bit that every mask includes, so all four
 * values are reread and their listeners moved to the current observables.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.payments.newpayment.SearchViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearch;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SearchResultsBinding extends SearchListBinding {

    /**
     * Dirty bits are 0x1 results, 0x2 queryText, 0x4 isLoading, 0x8 searchModel, 0x10 model
     * replaced and 0x20 full rebind. The field starts as all ones, but the constructor's
     * invalidateAll replaces that with 0x20. In this class it is only read or written inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGTextView headingText;

    public SearchResultsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects the layout's four binding views into an array indexed by binding
        // index, and the private constructor unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the recycler view and index 1 the search cell; the superclass holds both, so
        // they are passed up rather than assigned here.
        super(bindingComponent, root, (SGRecyclerView) bindings[2], (SGCellSearch) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        headingText = (SGTextView) bindings[3];
        // Clearing each tag removes the marker mapBindings used to find the view.
        headingText.setTag(null);
        recyclerView.setTag(null);
        searchCell.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies every value, even with no model yet;
        // without a model the views get null or false.
        invalidateAll();
    }

    /**
     * Stores the model and sets bit 0x10, which every group mask in executeBindings includes, so
     * all four observables are reread from the new model. notifyPropertyChanged(6) uses the same
     * variable id that setVariable accepts, and requestRebind schedules the pass.
     */
    @Override public final void setModel(@Nullable SearchViewModel model) {
        super.model = model;
        synchronized(this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a change that arrives while the views are being
            // updated sets a fresh bit and leads to another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String queryTextGet = null;
        SearchViewModel model = super.model;
        ObservableArrayList resultsGet = null;
        SGCellSearchModel searchModelGet = null;
        ObservableField<String> queryText = null;
        boolean isLoadingGet = false;
        ObservableBoolean isLoading = null;
        ObservableField<SGCellSearchModel> searchModel = null;

        // 63 is the union of all six bits; when nothing is dirty, the model is not read.
        if ((dirtyFlags & 63L) != 0) {

            // 49 is 0x31: the results bit, the model bit or the full-rebind bit. For example, if
            // only the loading flag changed, dirtyFlags is 0x4, so 0x4 & 49 is 0 and this group is
            // skipped, while 0x4 & 52 is non-zero and the loading group runs.
            if ((dirtyFlags & 49L) != 0) {

                if (model != null) {
                    // read model.results
                    resultsGet = model.getResults();
                }
                // Slot 0 matches case 0 of onFieldChange; passing the current list, or null when
                // there is no model, moves this binding's listener off whatever the slot held
                // before.
                updateRegistration(0, resultsGet);
            }
            if ((dirtyFlags & 50L) != 0) {

                if (model != null) {
                    // read model.queryText
                    queryText = model.getQueryText();
                }
                // The field is registered before get() so that later changes to it reach slot 1 of
                // onFieldChange.
                updateRegistration(1, queryText);


                if (queryText != null) {
                    // read model.queryText.get()
                    queryTextGet = queryText.get();
                }
            }
            if ((dirtyFlags & 52L) != 0) {

                if (model != null) {
                    // read model.isLoading
                    isLoading = model.isLoading();
                }
                updateRegistration(2, isLoading);


                if (isLoading != null) {
                    // read model.isLoading.get()
                    isLoadingGet = isLoading.get();
                }
            }
            // 56 is 0x38: the searchModel bit plus the model and full-rebind bits.
            if ((dirtyFlags & 56L) != 0) {

                if (model != null) {
                    // read model.searchModel
                    searchModel = model.getSearchModel();
                }
                updateRegistration(3, searchModel);


                if (searchModel != null) {
                    // read model.searchModel.get()
                    searchModelGet = searchModel.get();
                }
            }
        }
        // The write phase reuses the read masks, so a view is only touched when the value feeding
        // it was reread in this pass.
        if ((dirtyFlags & 50L) != 0) {

            TextViewBindingAdapter.setText(this.headingText, queryTextGet);
        }
        if ((dirtyFlags & 52L) != 0) {

            // The heading's visibility follows isLoading, while its text follows queryText; both
            // calls target the same view.
            ViewBindingAdapters.bindVisibility(this.headingText, isLoadingGet);
        }
        if ((dirtyFlags & 49L) != 0) {

            // The recycler view gets the model's results list. A later change to that list sets
            // bit 0x1 through slot 0 and repeats this call.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, resultsGet, null);
        }
        if ((dirtyFlags & 56L) != 0) {

            searchCell.setSearchModel(searchModelGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the full-rebind bit the constructor leaves
            // before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 alone matches every mask, so any other pending bits
            // add nothing.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 results, 1 queryText, 2
        // isLoading and 3 searchModel. Any other slot returns false and requests no rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeModelResults((ObservableList) object, fieldId);
            case 1 :
                return onChangeModelQueryText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelIsLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelSearchModel((ObservableField<SGCellSearchModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelResults(ObservableList ModelResults, int fieldId) {
        // Only a whole-object change (fieldId 0) sets the bit and returns true. Notifications that
        // name a specific property id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQueryText(ObservableField<String> ModelQueryText, int fieldId) {
        // Same rule for slot 1, which sets bit 0x2; the next two handlers set 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoading(ObservableBoolean ModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchModel(ObservableField<SGCellSearchModel> ModelSearchModel, int fieldId) {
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
        // 6 is the model variable id, the same id setModel notifies. Any other id returns false,
        // so the caller knows this layout does not use it.
        if (6 == variableId) {
            setModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
