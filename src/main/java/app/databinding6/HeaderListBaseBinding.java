/*
 * Abstract base for a layout that lists CategoryFilterViewModel data in an SGRecyclerView. It
 * keeps the recycler view reference and the @Bindable view model, reserves one observable slot
 * with ViewDataBinding, and leaves setViewModel to subclasses.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.categoryfilter.CategoryFilterViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class HeaderListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @NonNull
    public final SGRecyclerView recyclerView;

    @Bindable
    public CategoryFilterViewModel viewModel;

    public HeaderListBaseBinding(View _root, Object _bindingComponent, SGRecyclerView recyclerView) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CategoryFilterViewModel viewModel);
}
