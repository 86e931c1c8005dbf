/*
 * Declares the data binding for the address lookup loading cell: it keeps a public model field,
 * leaves onBind to subclasses, and builds instances by inflating the layout with the default
 * binding component.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressLookupLoadingCellModel;

public abstract class AddressLookupLoadingCellBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /** The loading cell's model; the layout binds nothing from it. */
    public AddressLookupLoadingCellModel model;

    public abstract void onBind();

    public AddressLookupLoadingCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates address_lookup_loading_cell through inflateInternal with the default component;
     * root may be null, and attachToRoot says whether the new view is added to it.
     */
    public static AddressLookupLoadingCellBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.address_lookup_loading_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
