/*
 * Abstract binding base holding an SGRecyclerView and an SGCellSearch for a layout driven by a
 * SearchViewModel; subclasses implement setModel and the binding logic.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearch;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import app.payments.newpayment.SearchViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    @Bindable
    public SearchViewModel model;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGCellSearch searchCell;

    public abstract void setModel(@Nullable SearchViewModel searchViewModel);

    public SearchListBinding(Object bindingComponent, View root, SGRecyclerView recyclerView, SGCellSearch searchCell) {
        // Reserves four observable-field slots for subclass listeners.
        super(bindingComponent, root, 4);
        this.recyclerView = recyclerView;
        this.searchCell = searchCell;
    }
}
