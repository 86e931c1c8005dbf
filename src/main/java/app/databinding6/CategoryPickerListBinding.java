/*
 * Base binding that pairs a list view with a bindable month picker view model, with one observable
 * slot and a subclass left to set the model. Its static bind methods attach a binding to an
 * already inflated view of the layout named in the second overload.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gartalin.MonthPickerViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class CategoryPickerListBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final @NonNull SGRecyclerView recyclerView;

    @Bindable public MonthPickerViewModel viewModel;

    public CategoryPickerListBinding(final Object bindingComponent, final View root, final SGRecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(final @Nullable MonthPickerViewModel viewModel);

    @NonNull
    public static CategoryPickerListBinding bind(@NonNull View view) {
        // Falls back to the app-wide default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryPickerListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast needs the view to come from that layout, since the library picks the binding
        // class from the layout id.
        return (CategoryPickerListBinding) ViewDataBinding.bind(component, view, nz.co.belretro.droidbanking.activity.R.layout.date_picker_fragment);
    }
}
