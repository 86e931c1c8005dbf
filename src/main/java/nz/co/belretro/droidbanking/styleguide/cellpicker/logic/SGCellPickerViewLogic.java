/*
 * State holder for a searchable cell picker. It keeps the full item list, the filtered results,
 * the checked toggle and the search text, and both the click listener and the property-change
 * listener share it. search runs the filter and copies the result into a plain list and into an
 * observable list for binding. As a lifecycle observer it drops its listener on destroy, after
 * which clicks deliver no result.
 */
package nz.co.belretro.droidbanking.styleguide.cellpicker.logic;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import styleguide.cellsearch.CellSearchFilter;
import styleguide.search.SearchFilter;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public class SGCellPickerViewLogic implements LifecycleObserver {

    public final SearchFilter repository;

    public final SearchState state = new SearchState();

    /**
     * Must be set before the first search or click, because both read it. The constructor leaves
     * it null.
     */
    public ArrayList<SGCellModel> items;

    /**
     * When this list is empty, clicks index into items instead, so a query with no matches makes
     * positions refer to the full list.
     */
    public final ArrayList filtered = new ArrayList();

    public SGCellToggleModel selected;

    /**
     * Set by any property change on the search model and sent back with the result.
     */
    public boolean dirty = false;

    public String query = "";

    public String searchHint = "";

    public Listener listener = null;

    public boolean isSearchActive = false;

    public SGCellPickerViewLogic(@NonNull final CellSearchFilter cellFilter) {
        this.repository = cellFilter;
    }

    public final void search(@NonNull final String query) {
        this.query = query;

        final List<SGCellModel> array = repository.filterCells(query, items);

        // Both lists are cleared and refilled together so that positions in the bound results
        // match positions in filtered, which clicks index into.
        filtered.clear();
        state.results.clear();

        filtered.addAll(array);
        state.results.addAll(array);
    }

    public static final class SearchState {
        public final SGCellSearchModel search = new SGCellSearchModel();

        public final ObservableArrayList results = new ObservableArrayList<>();

        public final ObservableField<String> query = new ObservableField<>();

        public final ObservableBoolean loading = new ObservableBoolean(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void screenOnDestroy() {
        // With the listener cleared, later clicks and search changes leave the destroyed fragment
        // untouched.
        listener = null;
    }

    public interface Listener {
    }
}
