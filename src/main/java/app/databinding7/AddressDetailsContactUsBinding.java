/*
 * Abstract data-binding class for the address-details contact-us cell layout. It holds the
 * bindable AddressDetailsContactUsCellModel and keeps no references to child views. A concrete
 * subclass implements setContactUsModel to push that model into the views, and inflate is the
 * factory that builds an instance from the layout.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel;

public abstract class AddressDetailsContactUsBinding extends ViewDataBinding {

    public static final int defaultId;
    @Bindable
    public AddressDetailsContactUsCellModel contactUsModel;

    static {
        defaultId = 0;
    }

    /**
     * localFieldCount tells the base class how many observable slots to reserve for change
     * listeners.
     */
    public AddressDetailsContactUsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setContactUsModel(@Nullable AddressDetailsContactUsCellModel contactUsModel);

    /**
     * Builds the binding from R.layout.address_details_contact_us_cell with the process-wide
     * default binding component, so no custom adapter component is injected; root and attachToRoot
     * go straight to the inflater.
     */
    public static AddressDetailsContactUsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.address_details_contact_us_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
