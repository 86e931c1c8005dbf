/*
 * Binds a PayeeSearchViewModel's search state to the search screen. The view model and three
 * observables (hasResults, cells and searchText) each own a bit in dirtyFlags, and executeBindings
 * reads the dirty ones to update the title text, result list and search cell. The binding passes
 * itself to an IndexedClickListener it builds once and attaches to titleText. onItemClick opens a
 * payee using the search cell's label. The static view id map lets mapBindings place two views by
 * their ids.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.payees.search.PayeeSearchViewModel;
import com.google.android.material.appbar.AppBarLayout;

import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearch;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.util.StringUtil;
import ui.click2.IndexedClickListener;

public final class SearchBindingImpl extends SearchBinding implements IndexedClickListener.ItemClickListener {
    @Nullable
    public static final SparseIntArray viewIdsMap;
    @Nullable
    public final View.OnClickListener callback;
    /**
     * Bits 0 to 2 are hasResults, cells and searchText; bit 3 is the view model and bit 4 a full
     * rebind. The -1 is replaced by 16 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SearchBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings fills a 7-slot array: slots 0 to 4 hold tagged views, and slots 5 and 6 come
        // from the id map.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdsMap));
    }

    private SearchBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (SGTextView) bindings[3], (SGRecyclerView) bindings[4], (SGCellSearch) bindings[2], (Toolbar) bindings[1]);
        AppBarLayout toolbarContainer = (AppBarLayout) bindings[5];
        TextView toolbarTitle = (TextView) bindings[6];
        this.titleText.setTag((Object)null);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.resultsList.setTag((Object)null);
        this.searchCell.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        this.setRootTag(view);
        // Must be assigned before invalidateAll schedules the first pass, since that pass attaches
        // it to titleText.
        this.callback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough, because every mask in executeBindings (31, 25, 24, 26, 28 and
            // 16) includes 16.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are registered on hasResults, cells and searchText. A change with field
        // id 0 ORs in 1, 2 or 4 and returns true, so a rebind is requested.
        switch(localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                        return true;
                    }
                }
            case 1:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            case 2:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 is the id that setViewModel announces. The cast throws if the object is not a
        // PayeeSearchViewModel.
        if (6 == variableId) {
            this.setViewModel((PayeeSearchViewModel)variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setViewModel(@Nullable PayeeSearchViewModel viewModel) {
        // Adds bit 3, so the next pass rereads searchState and reregisters all three observables.
        // With a null model they are unregistered, and the search cell is given a null model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared under the lock, so changes that arrive during binding are kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PayeeSearchViewModel viewModel = this.viewModel;
        // Stays false unless the hasResults block runs, and is applied only under the same mask,
        // 25.
        boolean hasResults = false;
        SGCellSearchModel searchModel;
        ObservableArrayList searchCells;
        String searchText;
        // 31 covers bits 0 to 4. searchState is read directly from the view model field on every
        // pass that enters this block.
        if ((dirtyFlags & 31L) != 0L) {
            PayeeSearchViewModel.SearchState searchState;
            if (viewModel != null) {
                searchState = viewModel.searchState;
            } else {
                searchState = null;
            }

            // 25 is 16 + 8 + 1: the hasResults observable, a new model or a full rebind.
            if ((dirtyFlags & 25L) != 0L) {
                ObservableBoolean hasResultsObservable;
                if (searchState != null) {
                    hasResultsObservable = searchState.hasResults;
                } else {
                    hasResultsObservable = null;
                }

                this.updateRegistration(0, hasResultsObservable);
                if (hasResultsObservable != null) {
                    hasResults = hasResultsObservable.get();
                }
            }

            // 24 is 16 + 8. searchModel is not observed, so the search cell gets a new model only
            // when the view model changes or on a full rebind.
            searchModel = (dirtyFlags & 24L) != 0L && searchState != null ? searchState.searchModel : null;

            // 26 is 16 + 8 + 2. The cell list is registered for list changes but is only passed
            // on, never read here.
            if ((dirtyFlags & 26L) != 0L) {
                if (searchState != null) {
                    searchCells = searchState.cells;
                } else {
                    searchCells = null;
                }

                this.updateRegistration(1, searchCells);
            } else {
                searchCells = null;
            }

            // 28 is 16 + 8 + 4. The searchText value becomes titleText's text.
            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<String> observableSearchText;
                if (searchState != null) {
                    observableSearchText = searchState.searchText;
                } else {
                    observableSearchText = null;
                }

                this.updateRegistration(2, observableSearchText);
                if (observableSearchText != null) {
                    searchText = observableSearchText.get();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
        } else {
            searchText = null;
            searchModel = null;
            searchCells = null;
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, searchText);
        }

        if ((dirtyFlags & 25L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.titleText, hasResults);
        }

        // Runs only on a full rebind, because the click callback depends on no observable.
        if ((dirtyFlags & 16L) != 0L) {
            this.titleText.setOnClickListener(this.callback);
            this.toolbar.setTag((Object)null);
        }

        if ((dirtyFlags & 26L) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.resultsList, searchCells, null);
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.searchCell.setSearchModel(searchModel);
        }

    }

    /**
     * position is ignored; the search cell's label decides the action. searchState and its
     * searchModel are read without null checks, so both must be set whenever a view model is
     * bound. A blank label does nothing. Otherwise the keyboard event fires before openPayee
     * receives -1 and the label.
     */
    @Override
    public final void onItemClick(int position) {
        PayeeSearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            PayeeSearchViewModel.SearchState state = viewModel.searchState;
            if (!StringUtil.isBlank(state.searchModel.label.get())) {
                viewModel.hideKeyboardEvents.setValue(null);
                viewModel.openPayee(-1, state.searchModel.label.get());
            }
        }

    }

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.toolbarContainer, 5);
        viewIdsMap.put(R.id.toolbarTitle, 6);
    }
}
