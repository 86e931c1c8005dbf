/*
 * Abstract binding for a layout with one SGRecyclerView driven by a CategorySelectionViewModel. It
 * also offers static bind helpers that attach a binding to an existing view tree, while
 * RecyclerListBinding supplies setModel and the binding logic.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gartalin.CategorySelectionViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final SGRecyclerView recyclerView;

    public RecyclerViewBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        ) {
        // One local observable slot, used for the cell list.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable CategorySelectionViewModel model);

    @Bindable
    public CategorySelectionViewModel mModel;

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view as the layout resource named here and casts the result to this type.
        return (RecyclerViewBinding) ViewDataBinding.bind(component, view, nz.co.belretro.droidbanking.activity.R.layout.category_comparison_top_five_bottom_sheet_fragment);
    }
}
