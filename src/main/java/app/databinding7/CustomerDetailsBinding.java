package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel;

/**
 * Binding base for a layout whose recycler view shows AddressDetailsViewModel cells.
 */
public abstract class CustomerDetailsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @Bindable
    public AddressDetailsViewModel model;
    @NonNull
    public final SGRecyclerView recyclerView;

    public abstract void setModel(@Nullable AddressDetailsViewModel addressDetailsViewModel);

    public CustomerDetailsBinding(Object obj, View view, SGRecyclerView recyclerView) {
        // The binding tracks one observable field.
        super(obj, view, 1);
        this.recyclerView = recyclerView;
    }
}
