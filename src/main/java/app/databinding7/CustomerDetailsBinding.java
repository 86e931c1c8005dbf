/*
 * Abstract binding for fragment_address_details that exposes its SGRecyclerView and a bindable
 * AddressDetailsViewModel; CustomerDetailsBindingImpl supplies setModel and the binding logic.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel;
import nz.co.belretro.droidbanking.R;

public abstract class CustomerDetailsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @Bindable
    public AddressDetailsViewModel model;
    @NonNull
    public final SGRecyclerView recyclerView;

    public abstract void setModel(@Nullable AddressDetailsViewModel addressDetailsViewModel);

    public CustomerDetailsBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        // One observable-field slot, which the subclass uses for the model's cell list.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_address_details through the data binding library with the default
        // component, attaching it to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_address_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
