/*
 * Base binding for a category picker layout: it exposes the list view and a bindable view model,
 * and leaves setting that model and all rebinding to a subclass.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di10.CategoryPickerViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class CategoryPickerBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final @NonNull SGRecyclerView recyclerView;

    @Bindable public CategoryPickerViewModel viewModel;

    public CategoryPickerBinding(final View root, final Object bindingComponent, final SGRecyclerView recyclerView) {
        // The 1 reserves one observable slot, which the subclass uses to watch the category list.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(final @Nullable CategoryPickerViewModel viewModel);

}
